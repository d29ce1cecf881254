// Stand-in for the Meizu game SDK, which can't be had here: the float bar; this host shows none.
package com.meizu.gamesdk.online.core;

import android.app.Activity;

public class MzGameBarPlatform {

    public MzGameBarPlatform(Activity activity, int position) {
    }

    public void showGameBar() {
    }

    public void hideGameBar() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityDestroy() {
    }
}
