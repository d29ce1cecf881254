// Stand-in for the Anzhi game SDK, which can't be had here: only what AnzhiChannel calls.
package com.anzhi.sdk.middle.util;

public class Base64 {
    public static String encodeToString(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
