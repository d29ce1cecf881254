/*
 * Completes an account change started by BDGameSDK.changeAccount. When BDGameSDK holds a
 * change-account callback, it shows the suspend window on the UI thread and then forwards that
 * step's result to the callback. The login result's own code and description are not passed on,
 * and with no callback stored nothing happens.
 */
package com.baidu.gamesdk;

import android.util.Log;

import com.baidu.gamesdk.impl.DKHelper;
import com.baidu.gamesdk.impl.SDKContext;

final class BDGameSDKClosure12 implements IResponse<Void> {

	@Override
	public void onResponse(int resultCode, String resultDesc,
			Void extraData) {
		if (BDGameSDK.access$700() != null) {
			BDGameSDK.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.i("Changer",
							"切换账号 获取悬浮窗数据 ： setSuspendWindowChangeAccountListener");
					DKHelper.showSuspendWindowAfterLogin(
							SDKContext.getInstance().getAppContext(),
							new IResponse<Void>() {

								@Override
								public void onResponse(
										int resultCode,
										String resultDesc,
										Void extraData) {
									// The callback is fetched again at this point rather than
									// captured when the login answered.
									BDGameSDK.access$700().onResponse(
											resultCode, resultDesc,
											extraData);
								}
							});

				}
			});
		}
	}
}
