// Stand-in for the Toutiao (TeaAgent) app-log SDK, which can't be had here: only what the fuse layer's MediaReportManager calls; it reports nothing.
package com.ss.android.common.lib;

import org.json.JSONObject;

public class AppLogNewUtils {

    public static void onEventV3(String event, JSONObject params) {
    }
}
