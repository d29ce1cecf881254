// Stand-in for the Leyou (moge) game SDK, which can't be had here: only what LeyouChannel calls.
package com.moge.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.moge.sdk.bean.RoleInfo;
import com.moge.sdk.listener.LoginResult;
import com.moge.sdk.listener.OnExitListener;
import com.moge.sdk.listener.OnLoginListener;
import com.moge.sdk.listener.OnPaymentListener;
import com.moge.sdk.listener.OnSwitchAccountListener;
import com.moge.sdk.listener.OnUserLogoutListener;

public class MGSDKManager {

    private static MGSDKManager instance;
    private final String game;
    private OnUserLogoutListener logoutListener;

    private MGSDKManager(Context context) {
        this.game = context.getPackageName();
    }

    public static synchronized MGSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new MGSDKManager(context);
        }
        return instance;
    }

    public void init(Activity activity) {
    }

    public void onCreate() {
    }

    public void setUserLogoutListener(OnUserLogoutListener listener) {
        this.logoutListener = listener;
    }

    /** 悬浮窗的切换账号: 此处没有悬浮窗 */
    public void setSwitchAccountListener(OnSwitchAccountListener listener) {
    }

    /** 无界面, 直接以本游戏包名得出的账号登录 */
    public void login(Activity activity, boolean autoLogin, OnLoginListener listener) {
        LoginResult result = new LoginResult();
        result.username = "ly" + (game.hashCode() & 0x7fffffff);
        result.logintime = String.valueOf(System.currentTimeMillis() / 1000);
        result.memkey = Integer.toHexString((game + result.username).hashCode());
        result.sign = Integer.toHexString((result.username + result.logintime + result.memkey).hashCode());
        listener.onLoginSuccess(result);
    }

    public void logout() {
        logoutListener.onLogoutSuccess(0, "logout success");
    }

    /** 此处无法付款: 以支付失败回调 */
    public void pay(Activity activity, String roleId, String roleName, String roleLevel, String money, String serverId,
                    String productName, String productDesc, String ext, OnPaymentListener listener) {
        listener.onPayFailure(-1, money, "pay cancel");
    }

    /** 不弹退出框: 不退出, 继续游戏 */
    public void exit(Activity activity, OnExitListener listener) {
        listener.onFailure();
    }

    public void updateGameRoleData(Activity activity, RoleInfo roleInfo) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
