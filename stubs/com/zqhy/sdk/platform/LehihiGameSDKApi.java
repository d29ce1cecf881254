// Stand-in for the Lehihi (zqhy) SDK's LehihiGameSDKApi, which can't be had here: only what LehihiChannel calls.
package com.zqhy.sdk.platform;

import android.app.Activity;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.GameDataReFreshCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.GameDataParams;
import com.zqhy.sdk.model.PayParams;

public class LehihiGameSDKApi {

    private static final LehihiGameSDKApi instance = new LehihiGameSDKApi();
    private int appId;
    private String appKey;

    public static LehihiGameSDKApi getInstance() {
        return instance;
    }

    public void init(Activity activity, int appId, String appKey, InitCallBack callBack) {
        this.appId = appId;
        this.appKey = appKey;
        callBack.onInitSuccess();
    }

    public void registerReLoginCallBack(ReLoginCallBack callBack) {
    }

    /** Signs in at once, as the player of the configured app. */
    public void login(Activity activity, LoginCallBack callBack) {
        String uid = "lhh_" + appId;
        callBack.onLoginSuccess(uid, "player_" + uid, Integer.toHexString((uid + appKey + System.currentTimeMillis()).hashCode()));
    }

    /** No payment can be made here: it always ends cancelled. */
    public void pay(Activity activity, PayParams params, PayCallBack callBack) {
        callBack.onPayCancel();
    }

    /** Shows nothing: the player keeps playing. */
    public void exit(Activity activity, int orientation, ExitCallBack callBack, Object extra) {
        callBack.onContinueGame();
    }

    public void reFreshGameData(Activity activity, GameDataParams params, GameDataReFreshCallBack callBack) {
        callBack.reFreshOk();
    }
}
