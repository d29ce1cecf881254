// Stand-in for the Lehihi (zqhy) SDK's float window, which can't be had here: only what LehihiChannel calls.
package com.zqhy.sdk.ui;

import android.content.Context;

/** No float window is shown here. */
public class FloatWindowManager {

    private static final FloatWindowManager instance = new FloatWindowManager();

    public static FloatWindowManager getInstance(Context context) {
        return instance;
    }

    public void showFloat() {
    }

    public void hideFloat() {
    }

    public void destroyFloat() {
    }
}
