// Stand-in for the 599wan (I9) game SDK, which can't be had here: only what I9SdkChannel calls.
package com.q599wan.sdk;

import android.app.Activity;

import com.q599wan.sdk.inner.base.LoginResult;

public class Q599wanSDK {

    private static final Q599wanSDK instance = new Q599wanSDK();
    private Q599wanListener listener;
    private String appId;
    private String appKey;

    public static Q599wanSDK getInstance() {
        return instance;
    }

    public void wdSetListener(Q599wanListener listener) {
        this.listener = listener;
    }

    public void wdInital(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        listener.onInit();
    }

    /** 无界面, 直接以 appId/appKey 得出的账号登录 */
    public void wdLogin() {
        String uuid = String.valueOf((appId + "|" + appKey).hashCode() & 0x7fffffff);
        listener.onLoginResult(new LoginResult(uuid, "i9_" + uuid, Integer.toHexString((uuid + appKey).hashCode())));
    }

    public void wdLogout() {
        listener.onLogout();
    }

    /** 此处无法付款: 以支付失败 (-300) 回调 */
    public void wdPay(String money, String serverName, String serverId, String roleName, String roleId,
                      String roleLevel, String productName, int rate, String orderId, String extra) {
        listener.onResult(-300, "pay fail");
    }

    public void wdEnterGame(String serverId, String serverName, String roleId, String roleName, String roleLevel,
                            String vipLevel, String extra) {
        listener.onEnterGameResult();
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }
}
