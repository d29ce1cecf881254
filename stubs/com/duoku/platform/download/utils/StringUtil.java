// Stand-in for the duoku platform SDK (inside the Baidu game SDK), which can't be had here: its empty-string check.
package com.duoku.platform.download.utils;

import android.text.TextUtils;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
