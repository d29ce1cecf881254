// Stand-in for the GDT (Guangdiantong) action SDK, which can't be had here: only what the fuse layer's MediaReportManager calls; it reports nothing.
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

public class GDTAction {

    public static void init(Context context, String actionSetId, String secretKey) {
    }

    public static void logAction(String action) {
    }

    public static void logAction(String action, JSONObject params) {
    }
}
