// Stand-in for the ShouMeng (sdklm) game SDK, which can't be had here: only what ShouMengChannel calls.
package com.sdklm.entity;

import android.app.Activity;

public class SDKLoginInfo {

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
