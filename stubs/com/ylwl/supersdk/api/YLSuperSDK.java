// Stand-in for the YouLong (ylwl) super SDK, which can't be had here: only what YlSuperChannel calls.
package com.ylwl.supersdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ylwl.supersdk.callback.YLAuthCallBack;
import com.ylwl.supersdk.callback.YLExitCallBack;
import com.ylwl.supersdk.callback.YLLoginCallBack;
import com.ylwl.supersdk.callback.YLLogoutCallBack;
import com.ylwl.supersdk.callback.YLPayCallBack;
import com.ylwl.supersdk.model.params.PayParams;
import com.ylwl.supersdk.model.params.UserInfo;

import java.util.Map;

public class YLSuperSDK {

    private static YLLogoutCallBack logoutCallBack;

    /** Auth always succeeds. */
    public static void auth(Activity activity, Map<String, String> params, YLAuthCallBack callBack) {
        callBack.onAuthSuccess();
    }

    public static void registerLogoutCallBack(YLLogoutCallBack callBack) {
        logoutCallBack = callBack;
    }

    /** Signs in at once, with no screen; the game takes its settings from its own package, so the player is made from that. */
    public static void login(Activity activity, YLLoginCallBack callBack) {
        String pkg = activity.getPackageName();
        String userName = "yl" + (pkg.hashCode() & 0x7fffffff);
        callBack.onLoginSuccess(new UserInfo(userName, Integer.toHexString((pkg + userName).hashCode())));
    }

    /** Logs the player out and says so. */
    public static void logoutAccount() {
        logoutCallBack.onLogout();
    }

    /** No billing here: every payment ends cancelled. */
    public static void pay(Activity activity, PayParams params, YLPayCallBack callBack) {
        callBack.onPayCancel();
    }

    /** The exit dialog shows nothing and the player keeps playing, so onExit is never called. */
    public static void exit(Activity activity, YLExitCallBack callBack) {
    }

    public static void setUserGameRole(Activity activity, String gameArea, String gameServer, String gameServerId,
                                       String gameRole, String gameRoleId, int gameRoleGrade) {
    }

    public static void appOnCreate(Application application) {
    }

    public static void appAttachBaseContext(Context base) {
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

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }
}
