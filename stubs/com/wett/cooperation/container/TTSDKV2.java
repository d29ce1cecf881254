// Stand-in for the TT game SDK (com.wett.cooperation), which can't be had here: only what TTChannel calls.
package com.wett.cooperation.container;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.wett.cooperation.container.bean.GameInfo;
import com.wett.cooperation.container.bean.PayInfo;

public class TTSDKV2 {

    private static final TTSDKV2 instance = new TTSDKV2();
    private String gameId;
    private String uid;
    private String session;
    private SdkCallback<String> logoutListener;

    public static TTSDKV2 getInstance() {
        return instance;
    }

    public void prepare(Application application) {
    }

    /** 游戏号取自本游戏包名 */
    public void init(Activity activity, GameInfo gameInfo, boolean isDebug, int versionType,
                     SdkCallback<String> callback) {
        gameId = String.valueOf(activity.getPackageName().hashCode() & 0x7fffffff);
        callback.onResult(0, "init success");
    }

    public void onCreate(Activity activity) {
    }

    public void setLogoutListener(SdkCallback<String> listener) {
        this.logoutListener = listener;
    }

    /** 无界面, 直接以游戏号和登录方式得出的账号登录 */
    public void login(Activity activity, String loginType, SdkCallback<String> callback) {
        uid = String.valueOf((gameId + "|" + loginType).hashCode() & 0x7fffffff);
        session = Integer.toHexString((uid + gameId).hashCode());
        callback.onResult(0, "login success");
    }

    public String getGameId() {
        return gameId;
    }

    public String getUid() {
        return uid;
    }

    public String getSession() {
        return session;
    }

    public boolean isLogin() {
        return uid != null;
    }

    public void logout(Activity activity) {
        uid = null;
        session = null;
        logoutListener.onResult(0, "logout success");
    }

    /** 此处无法付款: 以支付失败回调 */
    public void pay(Activity activity, PayInfo payInfo, SdkCallback<String> callback) {
        callback.onResult(-1, "pay cancel");
    }

    /** 不弹退出框, 回答继续游戏 */
    public void uninit(Activity activity, SdkCallback<String> callback) {
        callback.onResult(1, "continue");
    }

    public void submitGameRoleInfo(Activity activity, String sceneId, int serverId, String serverName,
                                   String roleId, String roleName, int roleLevel, int vipLevel, long power,
                                   String extra) {
    }

    public void showFloatView(Activity activity) {
    }

    public void hideFloatView(Activity activity) {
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

    public void onNewIntent(Intent intent) {
    }
}
