// Stand-in for the Meizu game SDK, which can't be had here: it answers at once, with no screen; only what MeizuChannel calls.
package com.meizu.gamesdk.online.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzAuthenticateListener;
import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzGetAuthInfoListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;

public class MzGameCenterPlatform {

    private static String appId;
    private static MzLoginListener loginListener;

    public static void init(Context context, String id, String appKey) {
        appId = id;
    }

    /** Signs in at once the player of this app id. */
    public static void login(Activity activity, MzLoginListener listener) {
        loginListener = listener;
        listener.onLoginResult(0, new MzAccountInfo(appId), "");
    }

    /** Signing out tells the login listener (-1), then the caller. */
    public static void logout(Activity activity, MzLoginListener listener) {
        if (loginListener != null) {
            loginListener.onLoginResult(-1, null, "");
        }
        listener.onLoginResult(-1, null, "");
    }

    /** The player is certified (1), an adult. */
    public static void getMzAuthenticationInfo(Activity activity, String appId, MzAccountInfo info,
            MzGetAuthInfoListener listener) {
        listener.success(1, 18);
    }

    public static void authenticateID(Activity activity, MzAuthenticateListener listener) {
        listener.onAuthenticateIDResult(0, "");
    }

    /** No payment is made here: the player cancels (2). */
    public static void payOnline(Activity activity, Bundle buyInfo, MzPayListener listener) {
        listener.onPayResult(2, buyInfo, "支付取消");
    }

    /** Shows no exit dialog: the player keeps playing (2). */
    public static void exitSDK(Activity activity, MzExitListener listener) {
        listener.callback(2, "继续游戏");
    }

    public static void submitRoleInfo(Activity activity, Bundle roleInfo) {
    }
}
