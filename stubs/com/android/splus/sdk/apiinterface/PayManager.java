// Stand-in for the Splus (11wan) SDK's PayManager, which can't be had here: only what ChannelImpl135 calls.
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class PayManager {

    private static final PayManager instance = new PayManager();
    private final FuctionManager fuctionManager = new FuctionManager();
    private Integer appId;
    private String appKey;
    private JSONObject sdkChanelInfo;
    private LoginCallBack loginCallBack;
    private static int loginFailCode;

    /** What the SDK offers: its own exit view and account switching. */
    public static class FuctionManager {
        public boolean isExitGame() {
            return true;
        }

        public boolean isSwitchAccount() {
            return true;
        }
    }

    public static PayManager getInstance() {
        return instance;
    }

    /** For a test's own call only: the next logins fail with this code (0, the default: they sign in). */
    public static void answerLoginFail(int code) {
        loginFailCode = code;
    }

    public void onCreate(Activity activity) {
    }

    public void init(Activity activity, Integer appId, String appKey, InitCallBack callBack, boolean debug,
                     int orientation) {
        this.appId = appId;
        this.appKey = appKey;
        sdkChanelInfo = new JSONObject();
        callBack.initSuccess(0, sdkChanelInfo);
    }

    public JSONObject getSdkChanelInfo() {
        return sdkChanelInfo;
    }

    /** Signs in at once, as the player of the configured app. */
    public void login(Activity activity, LoginCallBack callBack) {
        loginCallBack = callBack;
        if (loginFailCode != 0) {
            callBack.loginFaile(loginFailCode, "login failed");
            return;
        }
        callBack.loginSuccess(new UserAccount(appId, appKey, false));
    }

    /** Switches at once to the app's second player, through the login listener. */
    public void switchAccountSDK(Activity activity) {
        if (loginCallBack != null) {
            loginCallBack.loginSuccess(new UserAccount(appId, appKey, true));
        }
    }

    /** No payment can be made here: the recharge always ends unpaid. */
    public void rechargeByQuota(Activity activity, RechargeBean bean, RechargeCallBack callBack) {
        callBack.rechargeFaile(-1, "unpaid");
    }

    public FuctionManager getFuctionManager() {
        return fuctionManager;
    }

    /** Shows no exit view: the player keeps playing. */
    public void exitSDK() {
    }

    public void creatFloatButton(Activity activity, boolean show, int x, float y) {
    }

    public void sendGameStatics(Activity activity, String type, String serverId, String userId, String serverName,
                                String roleId, String roleName, String roleLevel, String vipLevel, String ext1,
                                String ext2, String ext3) {
    }

    public void onDestroy(Activity activity) {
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

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
