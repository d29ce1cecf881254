// Stand-in for the Baidu CPS (promotion tracking) SDK, which can't be had here: it reports nothing; no promotion tag is set on this host.
package com.baidu.fy.cps;

import android.app.Activity;
import android.content.Context;

public class BDCpsSDK {

    public static void initSdk(Context context, BDCpsSettings settings) {
    }

    public static void cpsPromotion(Context context, ICallback<Void> callback) {
        callback.onCallback(0, "success", null);
    }

    public static String getTagID(Context context) {
        return "";
    }

    public static void loginTag(Context context, AccountInfo accountInfo) {
    }

    public static void createOrderTag(Context context, String uid, OrderInfo orderInfo) {
    }

    public static void paySuccessTag(Context context, String uid, OrderInfo orderInfo) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
