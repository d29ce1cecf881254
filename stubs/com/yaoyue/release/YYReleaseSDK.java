// Stand-in for the Yaoyue release SDK's YYReleaseSDK, which can't be had here: only what YyReleaseChannel calls.
package com.yaoyue.release;

import android.app.Activity;
import android.content.Intent;

import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.GamePayInfo;
import com.yaoyue.release.model.UserInfoModel;

public class YYReleaseSDK {

    private static final YYReleaseSDK instance = new YYReleaseSDK();

    public static YYReleaseSDK getInstance() {
        return instance;
    }

    public void onCreate(Activity activity) {
    }

    public void sdkInit(Activity activity, ICallback callback) {
        callback.initSuccess();
    }

    /** Signs in at once; the SDK reads its game from the app, so the player is the app's own. */
    public void sdkLogin(Activity activity, ICallback callback) {
        UserInfoModel model = new UserInfoModel();
        model.appId = activity.getPackageName();
        model.pid = "yy";
        model.id = "yy_" + model.appId;
        model.userName = "player_" + model.id;
        model.sessionId = Integer.toHexString((model.id + System.currentTimeMillis()).hashCode());
        callback.loginSuccess(model);
    }

    /** Logs the player out; the listener signs in again. */
    public void onSdkLogOut(Activity activity, GameInfo gameInfo, ICallback callback) {
        callback.logoutSuccess();
    }

    /** No payment can be made here: it always ends unpaid (error 3, the payment's). */
    public void doPay(Activity activity, GameInfo gameInfo, GamePayInfo payInfo, ICallback callback) {
        callback.onError(3, "unpaid");
    }

    /** Shows nothing and calls nothing back: the player keeps playing. */
    public void onSdkExit(Activity activity, GameInfo gameInfo, ICallback callback) {
    }

    public void setGameInfo(Activity activity, GameInfo gameInfo, boolean enterGame, ICallback callback) {
        callback.setGameInfoSuccess(String.valueOf(System.currentTimeMillis() / 1000));
    }

    public void createRole(Activity activity, GameInfo gameInfo, ICallback callback) {
        callback.createRoleSuccess();
    }

    public void levelUpdate(Activity activity, GameInfo gameInfo) {
    }

    public void onSdkDestory(Activity activity) {
    }

    public void onSdkStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onSdkResume(Activity activity) {
    }

    public void onSdkPause(Activity activity) {
    }

    public void onSdkStop(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent data) {
    }
}
