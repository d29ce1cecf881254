// Stand-in for the Jolo game SDK, which can't be had here: logging off shows the account screen, which answers at once
// (RESULT_OK) with a player built from the app id; payment answers cancelled (not paid).
package com.jolo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jolo.account.Jolo;
import com.jolo.jolopay.JoloPay;

public class JoloSDK {

    private static String appId;
    private static Jolo.onAccountResult accountListener;
    private static JoloPay.onPayResult payListener;

    public static void initJoloSDK(Context context, String gameCode) {
        appId = gameCode;
    }

    public static void initCallBack(Jolo.onAccountResult account, JoloPay.onPayResult pay) {
        accountListener = account;
        payListener = pay;
    }

    public static void logoff(Activity activity) {
        String userId = String.valueOf(appId.hashCode() & 0x7fffffff);
        String session = Integer.toHexString((userId + appId).hashCode());
        accountListener.onAccount(Activity.RESULT_OK, new Intent()
                .putExtra("user_id", userId)
                .putExtra("user_name", "jolo" + userId)
                .putExtra("user_session", session)
                .putExtra("game_signature", Integer.toHexString((session + userId).hashCode()))
                .putExtra("signature_string", "user_id=" + userId + "&user_session=" + session));
    }

    public static void startPay(Activity activity, String order, String sign) {
        payListener.onPay(Activity.RESULT_CANCELED, null);
    }

    public static void releaseJoloSDK() {
    }
}
