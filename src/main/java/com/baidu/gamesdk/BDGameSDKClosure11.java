/*
 * Service callback for queryLoginUserAuthenticateState. It moves the binder-thread result onto the
 * UI thread of BDGameSDK.activity, where extraData is parsed as an int for the game's callback.
 */
package com.baidu.gamesdk;

import android.os.RemoteException;

import com.baidu.platformsdk.aidl.IServiceResponse;

final class BDGameSDKClosure11 extends IServiceResponse.Stub {

	final IResponse callback;

	BDGameSDKClosure11(IResponse iresponse) {
		super();
		this.callback = iresponse;
	}

	@Override
	public void onResponse(final int resultCode, final String resultDesc,
			final String extraData) throws RemoteException {
		BDGameSDK.activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// extraData must hold a decimal integer; for example, "2" reaches the callback as
				// 2.
				callback.onResponse(resultCode, resultDesc,
						Integer.parseInt(extraData));
			}
		});
	}
}
