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
 * 单按钮提示弹框(公告、提示后退出等), 渠道通过 DialogFactory 反射调用
 */
public class NoticeDialog {

    /**
     * @param tag        未使用
     * @param title      标题
     * @param content    内容
     * @param listener   按钮点击, 为空时关闭弹框
     * @param actionType 未使用
     * @param actionText 按钮文字, 为空时为"确定"
     */
    public static Dialog newNoticeDialog(Context context, String tag, String title, String content,
                                         View.OnClickListener listener, String actionType, String actionText) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(ResourceHelper.getResId(context, "kkk_fuse_dialog", "layout"));
        dialog.setCanceledOnTouchOutside(false);

        TextView titleView = (TextView) dialog.findViewById(ResourceHelper.getResId(context, "kkk_fuse_tv_title", "id"));
        TextView contentView = (TextView) dialog.findViewById(ResourceHelper.getResId(context, "kkk_fuse_tv_content", "id"));
        TextView actionView = (TextView) dialog.findViewById(ResourceHelper.getResId(context, "kkk_fuse_tv_action", "id"));

        titleView.setText(title);
        contentView.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        actionView.setText(TextUtils.isEmpty(actionText) ? "确定" : actionText);
        actionView.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
