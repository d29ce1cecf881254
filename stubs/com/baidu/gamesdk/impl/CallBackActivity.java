// Stand-in for the Baidu game SDK (duoku), which can't be had here: the game centre's login and float view; login is the SDK's own, the float view shows nothing.
package com.baidu.gamesdk.impl;

import android.app.Activity;

import com.baidu.gamesdk.IResponse;

public class CallBackActivity {

    public static void Login(Activity activity, String extra, IResponse<Void> callback) {
        BDPHelper.login(activity, callback);
    }

    public static void showFloatView(Activity activity, int downOnOff, String url, String buildH5,
            IResponse<Void> callback) {
    }
}
