// Stand-in for the Gionee (Amigo) game SDK, which can't be had here: no payment is made here.
package com.gionee.gamesdk.floatwindow;

import android.app.Activity;

public class GamePayManager {

    private static final GamePayManager instance = new GamePayManager();

    public static GamePayManager getInstance() {
        return instance;
    }

    /** The player cancels. */
    public void pay(Activity activity, String payInfo, GamePayCallBack callback) {
        callback.onPayFail(new Exception("支付取消"));
    }
}
