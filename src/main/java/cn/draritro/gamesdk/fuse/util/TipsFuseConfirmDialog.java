package cn.draritro.gamesdk.fuse.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * 双按钮确认弹框, 渠道通过 DialogFactory 反射调用 newNoticeDialog
 */
public class TipsFuseConfirmDialog extends Dialog {

    private TextView titleView;
    private TextView contentView;
    private TextView leftView;
    private TextView rightView;

    public TipsFuseConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(ResourceHelper.getResId(context, "kkk_fuse_dialog_tips_confirm", "layout"));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        titleView = (TextView) findViewById(ResourceHelper.getResId(context, "kkk_fuse_dialog_title", "id"));
        contentView = (TextView) findViewById(ResourceHelper.getResId(context, "kkk_fuse_dialog_content", "id"));
        leftView = (TextView) findViewById(ResourceHelper.getResId(context, "kkk_fuse_dialog_left", "id"));
        rightView = (TextView) findViewById(ResourceHelper.getResId(context, "kkk_fuse_dialog_right", "id"));
        titleView.setVisibility(View.GONE);
    }

    public static Dialog newNoticeDialog(Context context, String title, String content,
                                         View.OnClickListener cancelListener, String cancelText,
                                         View.OnClickListener confirmListener, String confirmText) {
        TipsFuseConfirmDialog dialog = new TipsFuseConfirmDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.titleView.setText(title);
            dialog.titleView.setVisibility(View.VISIBLE);
        }
        dialog.setContentText(content);
        dialog.setLeftText(cancelText);
        dialog.setLeftListener(cancelListener);
        dialog.setRightText(confirmText);
        dialog.setRightListener(confirmListener);
        return dialog;
    }

    public void setContentText(String content) {
        contentView.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
    }

    public void setLeftText(String text) {
        leftView.setText(text);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }

    public void setLeftListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setRightListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
