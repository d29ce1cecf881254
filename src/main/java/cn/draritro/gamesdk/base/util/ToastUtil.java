package cn.draritro.gamesdk.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示, 可在任意线程调用
 */
public class ToastUtil {

	public static boolean DEBUG = false;

	public static void toastInfo(final Context context, final String msg) {
		if (context == null || TextUtils.isEmpty(msg)) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void toastDebugInfo(Context context, String msg) {
		if (DEBUG) {
			toastInfo(context, msg);
		}
	}
}
