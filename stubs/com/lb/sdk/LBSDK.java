// Stand-in for the LB SDK, which can't be had here: only what LbSdkAdapter calls.
package com.lb.sdk;

import android.app.Activity;
import android.content.Intent;

import com.lb.sdk.listener.ILBSDKListener;

/** Keeps the game's activity and the listener that LBUser and LBPay answer through. */
public class LBSDK {

    private static final LBSDK instance = new LBSDK();

    private Activity activity;
    private ILBSDKListener listener;

    public static LBSDK getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setSDKListener(ILBSDKListener listener) {
        this.listener = listener;
    }

    public ILBSDKListener getListener() {
        return listener;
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

    public void onNewIntent(Intent intent) {
    }
}
