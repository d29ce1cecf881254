// Stand-in for the Kaopu super SDK, which can't be had here: only what KaopuChannel calls.
package com.kaopu.supersdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kaopu.supersdk.callback.KPAuthCallBack;
import com.kaopu.supersdk.callback.KPExitCallBack;
import com.kaopu.supersdk.callback.KPLoginCallBack;
import com.kaopu.supersdk.callback.KPLogoutCallBack;
import com.kaopu.supersdk.callback.KPPayCallBack;
import com.kaopu.supersdk.model.UpLoadData;
import com.kaopu.supersdk.model.UserInfo;
import com.kaopu.supersdk.model.params.PayParams;

import java.util.Map;

public class KPSuperSDK {

    private static String gameName;
    private static boolean login;
    private static KPLogoutCallBack logoutCallBack;

    /** Keeps the game's name from the auth parameters; auth always succeeds. */
    public static void auth(Activity activity, Map<String, String> params, KPAuthCallBack callBack) {
        gameName = params.get("gameName");
        callBack.onAuthSuccess();
    }

    public static String getGameName() {
        return gameName;
    }

    public static void registerLogoutCallBack(KPLogoutCallBack callBack) {
        logoutCallBack = callBack;
    }

    /** Signs in at once, with no screen: the player is made from the game's package and the name given to auth. */
    public static void login(Activity activity, KPLoginCallBack callBack, String extra) {
        String seed = activity.getPackageName() + "|" + gameName;
        login = true;
        callBack.onLoginSuccess(new UserInfo("kp" + (seed.hashCode() & 0x7fffffff), "kaopu_" + gameName));
    }

    public static boolean isLogin() {
        return login;
    }

    /** Logs the player out and says so: onLogout(true). */
    public static void logoutAccount() {
        login = false;
        logoutCallBack.onLogout(true);
    }

    /** No billing here: every payment ends cancelled. */
    public static void pay(Activity activity, PayParams params, String extra, KPPayCallBack callBack) {
        callBack.onPayCancel();
    }

    /** The exit dialog shows nothing and the player keeps playing, so exitSuccess is never called. */
    public static void exitGame(Activity activity, KPExitCallBack callBack) {
    }

    public static void upLoadUserGameData(Activity activity, UpLoadData data, int type) {
    }

    public static void onProxyCreate() {
    }

    public static void onProxyAttachBaseContext(Context context) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onNewIntent(Intent intent) {
    }
}
