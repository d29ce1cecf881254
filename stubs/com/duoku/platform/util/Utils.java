// Stand-in for the duoku platform SDK (inside the Baidu game SDK), which can't be had here: the channel and uid preference handed to the game centre.
package com.duoku.platform.util;

public class Utils {

    public static String getChannel() {
        return "";
    }

    public static int getUidprefertype() {
        return 0;
    }
}
