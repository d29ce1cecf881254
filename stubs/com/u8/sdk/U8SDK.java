// Stand-in for the U8 SDK, which can't be had here: only what U8Channel calls.
package com.u8.sdk;

import android.content.Intent;

/** The activity events the SDK listens to; the stand-in has nothing to do with them. */
public class U8SDK {

    private static final U8SDK instance = new U8SDK();

    public static U8SDK getInstance() {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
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
}
