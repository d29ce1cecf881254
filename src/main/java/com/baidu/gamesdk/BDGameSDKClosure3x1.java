/*
 * Runnable that shows the suspend window with the SDK's app context. When the window step reports
 * back, it passes that code and description, with no extra data, to the change-account callback
 * given at construction.
 */
package com.baidu.gamesdk;

import android.util.Log;

import com.baidu.gamesdk.impl.DKHelper;
import com.baidu.gamesdk.impl.SDKContext;

class BDGameSDKClosure3x1 implements Runnable {

	/**
	 * Must be non-null, since it is called without a check when the window step reports back.
	 */
	final IResponse<Void> changeAccountResponser;

	BDGameSDKClosure3x1(IResponse<Void> changeAccountResponser) {
		super();
		this.changeAccountResponser = changeAccountResponser;
	}

	@Override
	public void run() {
		Log.i("Changer", "切换账号 获取悬浮窗数据 ： setSuspendWindowChangeAccountListener");
		DKHelper.showSuspendWindowAfterLogin(SDKContext
				.getInstance().getAppContext(),
				new IResponse<Void>() {

					@Override
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {
						changeAccountResponser.onResponse(
								resultCode, resultDesc,
								null);
					}
				});

	}

}
