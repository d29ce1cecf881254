// Stand-in for the YinHu (songshu) game SDK, which can't be had here: only what YinHuChannel calls.
package com.songshu.sdk;

import android.util.Log;

public class YHLogger {

    public static boolean DEBUG_MODES = false;

    private static final YHLogger instance = new YHLogger();

    public static YHLogger getInstance() {
        return instance;
    }

    public void i(String msg) {
        Log.i("YHLogger", msg);
    }
}
