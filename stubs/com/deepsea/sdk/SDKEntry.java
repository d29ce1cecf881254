// Stand-in for the 921 game (deepsea) SDK, which can't be had here: only what Channel921Game calls.
package com.deepsea.sdk;

import android.app.Activity;
import android.content.Intent;

import com.deepsea.login.LoginResult;
import com.deepsea.sdk.callback.InitCallback;
import com.deepsea.sdk.callback.LoginCallback;
import com.deepsea.sdk.callback.LogoutCallback;
import com.deepsea.sdk.callback.PayCallback;

import java.util.Map;

public class SDKEntry {

    private static final SDKEntry instance = new SDKEntry();

    public static SDKEntry getSdkInstance() {
        return instance;
    }

    public void initSdk(Activity activity, boolean isLandscape, InitCallback callback, boolean isDebug) {
        callback.onInitSuccess(0, "init success");
    }

    public void sdkOnCreate(Activity activity) {
    }

    /** 悬浮窗的注销: 此处没有悬浮窗 */
    public void setSDKLogoutListener(Activity activity, LogoutCallback callback) {
    }

    /** 无界面, 直接以本游戏包名得出的账号登录 */
    public void login(Activity activity, LoginCallback callback) {
        String game = activity.getPackageName();
        String uid = String.valueOf(game.hashCode() & 0x7fffffff);
        callback.onLoginSuccess(0, new LoginResult(uid, Integer.toHexString((game + uid).hashCode())));
    }

    /** 此处无法付款: 以支付失败回调 */
    public void pay(Map<String, String> ext, PayCallback callback, Activity activity) {
        callback.onPayFailed(-1, "pay cancel");
    }

    public void uploadUserInfo(int type, Activity activity, String roleId, String roleName, String roleLevel,
                               String serverId, String serverName, String money, String vip, String roleCTime) {
    }

    public void sdkOnStart(Activity activity) {
    }

    public void sdkOnRestart(Activity activity) {
    }

    public void sdkOnResume(Activity activity) {
    }

    public void sdkOnPause(Activity activity) {
    }

    public void sdkOnStop(Activity activity) {
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
    }

    public void sdkOnNewIntent(Activity activity, Intent intent) {
    }
}
