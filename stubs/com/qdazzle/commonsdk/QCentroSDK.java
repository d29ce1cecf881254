// Stand-in for the QuXuan (qdazzle) common SDK's QCentroSDK, which can't be had here: only what QuXuanCommonSdkImpl calls.
package com.qdazzle.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class QCentroSDK {

    public static QCentroSDK currentInstance = new QCentroSDK();
    private String appId;
    private String appKey;
    private ICommonCallback callback;

    public static QCentroSDK getInstance() {
        return currentInstance;
    }

    /** Answers 100, init done. */
    public void initSDK(Activity activity, String appId, String appKey, ICommonCallback callback) {
        this.appId = appId;
        this.appKey = appKey;
        this.callback = callback;
        callback.commonCallFunc(100, 0, null, new Bundle());
    }

    /** Signs in at once as the app's player: answers 115 with its uid, time and token. */
    public void loginSDK() {
        String uid = "qx_" + appId;
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("sdk_uid", "player_" + uid);
        bundle.putString("comsdk_time", time);
        bundle.putString("comsdk_token", Integer.toHexString((uid + time + appKey).hashCode()));
        callback.commonCallFunc(115, 0, null, bundle);
    }

    /** Answers 120, logged out. */
    public void logoutSDK() {
        callback.commonCallFunc(120, 0, null, new Bundle());
    }

    /** No payment can be made here; the channel takes no payment answer from the SDK, so none is sent. */
    public void pay(PayData payData) {
    }

    /** Shows nothing and answers 143, exit cancelled: the player keeps playing. */
    public void exitSDK() {
        callback.commonCallFunc(143, 0, null, new Bundle());
    }

    public void exitGame() {
    }

    public void openPayLimit() {
    }

    public void checkAntiStatus() {
    }

    public void openRealView() {
    }

    public void uploadUserData(UserData data) {
    }

    public void doCallFunc(int funcId, Object arg1, Object arg2, Object arg3) {
    }

    public void onDestroy() {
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

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
