// Stand-in for the QuickSDK aggregator SDK, which can't be had here: only what QuickSdkChannel calls.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

public class Sdk {

    private static final Sdk instance = new Sdk();

    String appId;
    String appKey;

    public static Sdk getInstance() {
        return instance;
    }

    /** Keeps the game's product code and key, from which User builds the player; init always succeeds. */
    public void init(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        QuickSDK.getInstance().initNotifier.onSuccess();
    }

    /** The exit dialog shows nothing and answers "keep playing", which the SDK reports as onFailed. */
    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onFailed("continue", "");
    }

    public void onCreate(Activity activity) {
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
