package cn.draritro.gamesdk.fuse.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import cn.draritro.tools.view.dialog.CircleProgressLoadingDialog;

/**
 * 网络请求时的加载框
 */
public class LoadingDialogHelper {

    public static Dialog show(Activity activity, String message) {
        Dialog dialog = new CircleProgressLoadingDialog.Builder(activity)
                .setMessage(message, 15, new int[]{255, 255, 255, 255})
                .hasMessage(!TextUtils.isEmpty(message))
                .build();
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
