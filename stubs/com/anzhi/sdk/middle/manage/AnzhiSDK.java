// Stand-in for the Anzhi game SDK, which can't be had here: only what AnzhiChannel calls.
package com.anzhi.sdk.middle.manage;

import android.app.Activity;
import android.content.Intent;

/** Answers through the GameCallBack: 3 init done, 0 signed in, 6 payment closed unpaid, 5 keep playing. */
public class AnzhiSDK {
    private static final AnzhiSDK SDK = new AnzhiSDK();
    private String appKey;
    private String appId;
    private GameCallBack callBack;
    private static int loginCode = 200;

    public static AnzhiSDK getInstance() {
        return SDK;
    }

    /** For a test's own call only: the code the next logins answer (200, the default: signed in). */
    public static void answerLogin(int code) {
        loginCode = code;
    }

    public void init(Activity activity, String appKey, String appId, GameCallBack callBack) {
        this.appKey = appKey;
        this.appId = appId;
        this.callBack = callBack;
        callBack.callBack(3, "");
    }

    public void login(Activity activity) {
        if (loginCode != 200) {
            callBack.callBack(0, "{\"code\":" + loginCode + ",\"codeDesc\":\"login failed\"}");
            return;
        }
        String account = appId + "-" + Integer.toHexString(appKey.hashCode());
        callBack.callBack(0, "{\"code\":200,\"cptoken\":\"azt-" + account + "\",\"deviceId\":\"azd-" + account + "\"}");
    }

    public void pay(String order, String sign) {
        callBack.callBack(6, "");
    }

    public void exitGame(Activity activity) {
        callBack.callBack(5, "");
    }

    public void addPop(Activity activity) { }
    public void setPopVisible(Activity activity, boolean visible) { }
    public void subGameInfo(String gameInfo) { }
    public void onStartInvoked() { }
    public void onResumeInvoked() { }
    public void onPauseInvoked() { }
    public void onStopInvoked() { }
    public void onDestoryInvoked() { }
    public void onNewIntentInvoked(Intent intent) { }
}
