// Stand-in for the YW game SDK bridge, which can't be had here: only what YwGameChannel calls.
package com.yw.game.bridge;

import android.app.Activity;

public class YWGameSDK {

    private static String appId;

    public static void initSDK(Activity activity, String id, IInitCallback callback) {
        appId = id;
        callback.initCompleted(true);
    }

    /** 无界面, 直接以 appId 得出的账号登录 */
    public static void login(YWGameLoginCallback callback) {
        callback.loginResultCallBack("yw" + Integer.toHexString(("yw" + appId).hashCode()));
    }

    public static void logout(YWGameLogoutCallback callback) {
        callback.logoutSuccessed();
    }

    /** 此处无法付款: 以未完成回调 */
    public static void charge(String serverId, int amount, String extra, String productName, String orderId,
            YWGameOnlineChargeCallback callback) {
        callback.rechargeCallBack(0);
    }

    public static void setServerId(String serverId, String userId) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onDestroy() {
    }
}
