// Stand-in for the Juefeng SDK's JFSDK, which can't be had here: only what JuefengChannel calls.
package com.juefeng.sdk.juefengsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.juefeng.sdk.juefengsdk.interf.SDKEventListener;
import com.juefeng.sdk.juefengsdk.services.bean.LogincallBack;
import com.juefeng.sdk.juefengsdk.services.bean.PayFaildInfo;

import java.util.HashMap;

public class JFSDK {

    private static final JFSDK instance = new JFSDK();
    private SDKEventListener listener;

    public static JFSDK getInstance() {
        return instance;
    }

    public void appOnCreate(Application application, Context context) {
    }

    public void appAttachBaseContext(Context base) {
    }

    public void onCreate(Activity activity) {
    }

    public void init(Activity activity, SDKEventListener listener, boolean landscape) {
        this.listener = listener;
        listener.onInitSuccess("init", true);
    }

    /** Signs in at once; the SDK reads its game from the app, so the player is the app's own. */
    public void doLogin(Activity activity) {
        String userId = "jf_" + activity.getPackageName();
        listener.onLoginSuccess(new LogincallBack(userId, Integer.toHexString((userId + System.currentTimeMillis()).hashCode())));
    }

    /** The game is asked to sign in again. */
    public void switchAccount(Activity activity) {
        listener.onGameSwitchAccount();
    }

    /** No payment can be made here: it always ends unpaid. */
    public void showPay(Activity activity, String productName, String productDes, String money, String serverId,
                        String roleId, String attach, String orderId) {
        listener.onPayFaildCallback(new PayFaildInfo(-1, "unpaid"));
    }

    /** Shows nothing: the player keeps playing. */
    public void exitLogin(Activity activity) {
        listener.onCancleExit("cancel");
    }

    public void showFloatView(Activity activity) {
    }

    public void syncInfo(HashMap userInfo, int status) {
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

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent data) {
    }
}
