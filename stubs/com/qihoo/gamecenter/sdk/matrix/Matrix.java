// Stand-in for the 360 (Qihoo) game SDK, which can't be had here: init answers done at once; each screen the channel asks for
// (by its intent's function_code) answers at once, without showing: login and switch account with a player built from
// the app's package and manifest settings (where the real SDK reads its app id), payment with "not paid", exit with
// "keep playing"; anything else (the real-name query) answers empty.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;
import java.util.TreeSet;

public class Matrix {

    public static void initInApplication(Application application) {
    }

    public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack callBack, boolean debug) {
        callBack.execute(activity, 2091, "初始化成功");
    }

    public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
        invokeActivity(context, intent, callback);
    }

    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        switch (intent.getIntExtra("function_code", 0)) {
            case 257: // login
            case 258: // switch account
                String token = Integer.toHexString(appSettings(context).hashCode() & 0x7fffffff);
                callback.onFinished("{\"errno\":0,\"data\":{\"access_token\":\"" + token + "\",\"expires_in\":36000}}");
                break;
            case 1025: // pay
                callback.onFinished("{\"error_code\":-1,\"error_msg\":\"未支付\"}");
                break;
            case 2050: // exit
                callback.onFinished("{\"which\":1,\"label\":\"继续游戏\"}");
                break;
            default:
                callback.onFinished("");
        }
    }

    private static String appSettings(Context context) {
        StringBuilder settings = new StringBuilder(context.getPackageName());
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            for (String key : new TreeSet<String>(metaData.keySet())) {
                settings.append('|').append(key).append('=').append(metaData.get(key));
            }
        } catch (Exception e) {
            // no manifest settings: the package alone
        }
        return settings.toString();
    }

    public static void statEventInfo(Context context, HashMap<String, Object> map) {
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

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void destroy(Activity activity) {
    }
}
