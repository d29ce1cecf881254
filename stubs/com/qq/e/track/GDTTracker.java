// Stand-in for the GDT tracker SDK, which can't be had here: only what the fuse layer's MediaReportManager calls; it reports nothing.
package com.qq.e.track;

import android.content.Context;

public class GDTTracker {

    public static void init(Context context, String platform) {
    }

    public static void activateApp(Context context) {
    }

    public static void logEvent(Context context, String event) {
    }

    public static void onSessionStart(Context context) {
    }

    public static void onSessionEnd(Context context) {
    }
}
