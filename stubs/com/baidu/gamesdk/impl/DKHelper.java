// Stand-in for the Baidu game SDK (duoku), which can't be had here: init answers success; the float window, announcements and exit dialog show nothing ("keep playing").
package com.baidu.gamesdk.impl;

import android.app.Activity;
import android.content.Context;

import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.duoku.platform.DkExitListener;

public class DKHelper {

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> responser) {
        responser.onResponse(0, "初始化成功", null);
    }

    public static void showSuspendWindowAfterLogin(Context context, IResponse<Void> callback) {
    }

    public static void setSuspendWindowCallback(Activity activity, IResponse<Void> callback) {
    }

    public static void showFloatView(Activity activity) {
    }

    public static void closeFloatWindow() {
    }

    public static void getAnnouncementInfo(Activity activity) {
    }

    /** The exit dialog: the player keeps playing, so exitGame is not called. */
    public static void onGameExit(Activity activity, DkExitListener listener) {
    }

    public static void destroy(Context context) {
    }
}
