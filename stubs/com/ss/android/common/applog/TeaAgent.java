// Stand-in for the Toutiao (TeaAgent) app-log SDK, which can't be had here: only what the fuse layer's MediaReportManager calls; it reports nothing.
package com.ss.android.common.applog;

import android.content.Context;

public class TeaAgent {

    public static void init(TeaConfig config) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setUserUniqueID(String userId) {
    }
}
