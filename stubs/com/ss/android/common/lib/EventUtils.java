// Stand-in for the Toutiao (TeaAgent) app-log SDK, which can't be had here: only what the fuse layer's MediaReportManager calls; it reports nothing.
package com.ss.android.common.lib;

public class EventUtils {

    public static void setRegister(String method, boolean success) {
    }

    public static void setPurchase(String type, String name, String id, int num, String channel, String currency,
                                   boolean success, int amount) {
    }
}
