// Stand-in for the YinHu (songshu) game SDK, which can't be had here: only what YinHuChannel calls.
package com.songshu.sdk;

import android.app.Activity;
import android.content.Intent;

public class YHSDK {

    private static final YHSDK instance = new YHSDK();
    private IYHActivitySDKListener listener;
    private Activity activity;

    public static YHSDK getInstance() {
        return instance;
    }

    public void setSDKListener(IYHActivitySDKListener listener) {
        this.listener = listener;
    }

    public IYHActivitySDKListener getSDKListener() {
        return listener;
    }

    public Activity getContext() {
        return activity;
    }

    public void init(Activity activity) {
        this.activity = activity;
        listener.onResult(1, "init success");
    }

    public void onCreate() {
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

    public void onNewIntent(Intent data) {
    }
}
