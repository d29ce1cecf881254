// Stand-in for the GM center (yyjia, 99you) game SDK, which can't be had here: only what GMcenterChannel calls.
package com.yyjia.sdk.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yyjia.sdk.listener.ExitGameListener;
import com.yyjia.sdk.listener.InitListener;
import com.yyjia.sdk.listener.LoginListener;
import com.yyjia.sdk.listener.PayListener;

public class GMcenter {

    private static GMcenter instance;
    private final String game;
    private InitListener initListener;
    private LoginListener loginListener;
    private ExitGameListener exitGameListener;
    private int uid;
    private String sid;

    private GMcenter(Context context) {
        this.game = context.getPackageName();
    }

    public static synchronized GMcenter getInstance(Context context) {
        if (instance == null) {
            instance = new GMcenter(context);
        }
        return instance;
    }

    public void setInitListener(InitListener listener) {
        this.initListener = listener;
    }

    public void setLoginListener(LoginListener listener) {
        this.loginListener = listener;
    }

    public void setExitGameListener(ExitGameListener listener) {
        this.exitGameListener = listener;
    }

    public void onCreate(Activity activity) {
        initListener.onSuccess(1);
    }

    /** 无界面, 直接以本游戏包名得出的账号登录 */
    public void checkLogin() {
        uid = game.hashCode() & 0x7fffffff;
        sid = Integer.toHexString((game + uid).hashCode());
        loginListener.loginSuccessed("1");
    }

    public int getUid() {
        return uid;
    }

    public String getSid() {
        return sid;
    }

    public String getUsername() {
        return "gm" + uid;
    }

    public void logout() {
        uid = 0;
        sid = null;
        loginListener.logoutSuccessed("logout");
    }

    /** 此处无法付款: 以退出充值页面回调 */
    public void pay(Activity activity, float price, String productName, String serverId, String roleId,
                    String orderNo, String cpInfo, PayListener listener) {
        listener.payGoBack();
    }

    /** 不弹退出框, 回答继续游戏 */
    public void exitDialog(Activity activity) {
        exitGameListener.onCancel();
    }

    public void showFloatingView(Activity activity) {
    }

    public void hideFloatingView(Activity activity) {
    }

    public void submitRoleInfo(String serverId, String serverName, String roleId, String roleName,
                               String roleLevel, String roleCTime) {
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

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
