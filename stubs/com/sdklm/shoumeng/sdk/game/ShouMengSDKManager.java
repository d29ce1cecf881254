// Stand-in for the ShouMeng (sdklm) game SDK, which can't be had here: only what ShouMengChannel calls.
package com.sdklm.shoumeng.sdk.game;

import android.app.Activity;
import android.content.Context;

import com.sdklm.entity.CallbackInfo;
import com.sdklm.entity.GameRoleInfo;
import com.sdklm.entity.SDKInitInfo;
import com.sdklm.entity.SDKLoginInfo;
import com.sdklm.entity.SDKPaymentInfo;
import com.sdklm.listener.OnSDKListener;

public class ShouMengSDKManager {

    private static ShouMengSDKManager instance;
    private OnSDKListener listener;
    private String game;

    public static synchronized ShouMengSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShouMengSDKManager();
        }
        return instance;
    }

    /** 0 表示初始化成功 */
    public void sdkInit(SDKInitInfo info) {
        listener = info.getSdkListener();
        game = info.getContext().getPackageName();
        listener.onInit(0);
    }

    /** 无界面, 直接以本游戏包名得出的账号登录 */
    public void sdkLogin(SDKLoginInfo info) {
        String userId = String.valueOf(game.hashCode() & 0x7fffffff);
        listener.onLogin(new CallbackInfo(userId, "sm" + userId, Integer.toHexString((game + userId).hashCode())), 0);
    }

    public void sdkLogout() {
        listener.onLogout(0);
    }

    /** 此处无法付款: 以支付失败 (1) 回调 */
    public void sdkPay(SDKPaymentInfo info) {
        listener.onPay(1);
    }

    /** 不弹退出框, 回答继续游戏 (201) */
    public void exit() {
        listener.onExit(201);
    }

    public void sdkRoleInfo(GameRoleInfo info) {
    }

    public void sdkFloat(boolean show) {
    }

    public void onSdkResume(Activity activity) {
    }

    public void onSdkPause(Activity activity) {
    }

    public void sdkDestroy() {
    }
}
