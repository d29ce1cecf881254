// Stand-in for the Traceless (99you) game SDK, which can't be had here: only what TracelessChannel calls.
package com.traceless.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.traceless.gamesdk.bean.GameRoleData;
import com.traceless.gamesdk.bean.PayData;
import com.traceless.gamesdk.bean.SDKConfig;
import com.traceless.gamesdk.constant.JConstant;
import com.traceless.gamesdk.interfaces.OnGameExitListener;
import com.traceless.gamesdk.interfaces.OnInitSdkListener;
import com.traceless.gamesdk.interfaces.OnSDKEventListener;

public class TracelessGamesApi {

    private static final TracelessGamesApi instance = new TracelessGamesApi();
    private SDKConfig config;
    private OnSDKEventListener listener;

    public static TracelessGamesApi getInstance() {
        return instance;
    }

    public void initSdk(Activity activity, SDKConfig config, OnInitSdkListener initListener) {
        this.config = config;
        initListener.onEvent(0, 9);
    }

    public void reCallBack(OnSDKEventListener listener) {
        this.listener = listener;
    }

    /** 无界面, 直接以渠道 appid 得出的账号登录 */
    public void login(Activity activity) {
        String uid = String.valueOf(config.getAppId().hashCode() & 0x7fffffff);
        Bundle bundle = new Bundle();
        bundle.putString(JConstant.USERKEY, uid);
        bundle.putString(JConstant.TOKENKEY, Integer.toHexString((config.getAppId() + uid).hashCode()));
        listener.onEvent(1, bundle);
    }

    public void logout() {
        listener.onEvent(8, null);
    }

    /** 此处无法付款: 以支付失败(5)回调 */
    public void pay(Activity activity, PayData payData) {
        listener.onEvent(5, null);
    }

    /** 不弹退出框, 回答取消退出 */
    public void gameExit(Activity activity, OnGameExitListener exitListener) {
        exitListener.onEvent(0);
    }

    public void showFloatball(Activity activity) {
    }

    public void hideFloatball(Activity activity) {
    }

    public void synchroniGameData(Activity activity, GameRoleData data) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
