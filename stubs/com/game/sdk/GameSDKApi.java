// Stand-in for the Yuewan game SDK (com.game.sdk), which can't be had here: only what YuewanChannel calls.
package com.game.sdk;

import android.app.Activity;

import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnExitCallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPayStatusChanged;
import com.game.sdk.domain.PayResult;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.RolecallBack;
import com.game.sdk.domain.onRoleListener;

import java.util.HashMap;

public class GameSDKApi {

    private static GameSDKApi instance;
    private static OnPayStatusChanged payStatusChanged;
    private final String game;

    private GameSDKApi(Activity activity) {
        this.game = activity.getPackageName();
    }

    public static synchronized GameSDKApi getInstance(Activity activity) {
        if (instance == null) {
            instance = new GameSDKApi(activity);
        }
        return instance;
    }

    public static void setOnPayStatusChanged(OnPayStatusChanged listener) {
        payStatusChanged = listener;
    }

    /** 无界面, 直接以本游戏包名得出的账号登录 */
    public void showLogin(Activity activity, boolean isShowQuickLogin, OnLoginListener listener) {
        LogincallBack result = new LogincallBack();
        result.username = "yw" + (game.hashCode() & 0x7fffffff);
        result.udtoken = Integer.toHexString((game + result.username).hashCode());
        listener.loginSuccess(result);
    }

    /** 此处无法付款: 以支付失败 (2) 回调 */
    public void showPay(Activity activity, HashMap<String, String> param) {
        payStatusChanged.onPayStatusChanged(new PayResult(2, "pay fail"));
    }

    /** 不弹退出框, 回答继续游戏 */
    public static void showExitView(Activity activity, OnExitCallBack callBack) {
        callBack.exit(false);
    }

    public void getRoleInfo(Activity activity, RoleInfo info, int opt, onRoleListener listener) {
        RolecallBack result = new RolecallBack();
        result.msg = "success";
        listener.onSuccess(result);
    }

    public void showFloatView() {
    }

    public void removeFloatView() {
    }
}
