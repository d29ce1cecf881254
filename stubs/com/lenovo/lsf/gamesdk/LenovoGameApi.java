// Stand-in for the Lenovo game SDK, which can't be had here: it answers at once, with no screen; only what LenovoChannel calls.
package com.lenovo.lsf.gamesdk;

import android.app.Activity;

public class LenovoGameApi {

    private static String appId;

    public static void doInit(Activity activity, String id) {
        appId = id;
    }

    /** Signs in at once the player of this app id: answers the player's token (lpsust). */
    public static void doAutoLogin(Activity activity, IAuthResult result) {
        result.onFinished(true, Integer.toHexString((appId + System.currentTimeMillis()).hashCode()) + "." + appId);
    }

    /** No payment is made here: the player cancels (1003). */
    public static void doPay(Activity activity, String appKey, GamePayRequest request, IPayResult result) {
        result.onPayResult(1003, null, "支付取消");
    }

    /** Shows no quit dialog: the player keeps playing. */
    public static void doQuit(Activity activity, IAuthResult result) {
        result.onFinished(false, "");
    }
}
