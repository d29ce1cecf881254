/*
 * Exit listener for gameExit: calls the game's OnGameExitListener if one was given, then tears
 * down the SDK through BDGameSDK.destroy.
 */
package com.baidu.gamesdk;

import com.duoku.platform.DkExitListener;

final class BDGameSDKClosure10 implements DkExitListener {

	final OnGameExitListener onGameExitListener;

	BDGameSDKClosure10(OnGameExitListener listener) {
		this.onGameExitListener = listener;
	}

	@Override
	public void exitGame() {
		if (onGameExitListener != null) {
			onGameExitListener.onGameExit();
		}
		BDGameSDK.destroy();
	}
}
