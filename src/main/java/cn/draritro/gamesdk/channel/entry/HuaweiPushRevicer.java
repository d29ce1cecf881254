package cn.draritro.gamesdk.channel.entry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 华为推送接收器(在AndroidManifest.xml中声明), 把收到的推送(action.updateUI / action.updateToken)交给注册的回调
 */
public class HuaweiPushRevicer extends BroadcastReceiver {

	public interface PushCallback {
		void onPushReceived(Intent intent);
	}

	private static PushCallback pushCallback;

	public static void registerPushCallback(PushCallback callback) {
		pushCallback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (pushCallback != null) {
			pushCallback.onPushReceived(intent);
		}
	}
}
