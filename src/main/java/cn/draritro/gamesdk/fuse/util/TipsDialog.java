/*
 * A centered tips dialog with a transparent window background, no title bar, a content text and a
 * single right-hand button. Its layout is inflated in the constructor, so setContent and
 * setRightListener work on views that already exist.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 提示弹框
 */
public class TipsDialog extends Dialog {
    private TextView rightView;
    private TextView contentView;
    private TextView titleView;

    public TipsDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView, which initViews calls next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
    }

    /**
     * Subclasses may return another layout. It must still contain the title id, because titleView
     * is hidden without a null check.
     */
    protected int getLayoutId(Context context) {
        return ResourceHelper.getResId(context, "kkk_fuse_dialog_tips", "layout");
    }

    private void initViews(Context context) {
        setCancelable(true);
        // Back dismisses the dialog, but touches outside it do not.
        setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(context).inflate(getLayoutId(context), null);
        setContentView(view);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (attributes != null) {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
        }

        titleView = (TextView) view.findViewById(ResourceHelper.getResId(context, "kkk_fuse_dialog_title", "id"));
        contentView = (TextView) view.findViewById(ResourceHelper.getResId(context, "kkk_fuse_dialog_content", "id"));
        rightView = (TextView) view.findViewById(ResourceHelper.getResId(context, "kkk_fuse_dialog_right", "id"));

        titleView.setVisibility(View.GONE);
    }

    public void setContent(String content) {
        if(!TextUtils.isEmpty(content) && null != contentView) {
            // The content is parsed as HTML and turned back into a trimmed plain string, so markup
            // is stripped. Null or empty content leaves the layout's text unchanged.
            contentView.setText(Html.fromHtml(content).toString().trim());
        }
    }

    public void setRightListener(View.OnClickListener listener) {
        if(null != rightView) {
            rightView.setOnClickListener(listener);
        }
    }

}
