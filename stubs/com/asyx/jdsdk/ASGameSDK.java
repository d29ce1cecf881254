// Stand-in for the JD game SDK, which can't be had here: only what JdChannel calls.
package com.asyx.jdsdk;

import android.app.Activity;

/** Loading and login succeed at once, the player built from cp id, app id and app key; payment fails; exit keeps playing. */
public class ASGameSDK {

    public static void loadGame(Activity activity, LoadingListener listener) {
        listener.loadingFinsh();
    }

    public static void login(String cpId, String appId, String appKey, Activity activity, LoginResultListener listener) {
        String uid = "jd" + cpId + "-" + appId;
        listener.loginSuccess(uid, Integer.toHexString((uid + appKey).hashCode()));
    }

    public static void pay(String cpId, String appId, String appKey, String uid, String token, String money,
                           String productName, String appName, String extra, String roleId, String roleName,
                           String serverId, String serverName, String callbackInfo, Activity activity,
                           PayResultListener listener) {
        listener.payFail();
    }

    public static void exitGame(Activity activity, ExitGameListener listener) {
        listener.exitGameFail();
    }

    public static void submitRoleMessage(String cpId, String appId, String appKey, String uid, RoleData roleData) {
    }
}
