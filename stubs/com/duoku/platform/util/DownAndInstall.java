// Stand-in for the duoku platform SDK (inside the Baidu game SDK), which can't be had here: the game download; nothing is downloaded here.
package com.duoku.platform.util;

import java.io.File;

public class DownAndInstall {

    public static boolean isDownload;

    public static String getTempPath() {
        return new File(System.getProperty("java.io.tmpdir"), "duoku_download.tmp").getPath();
    }
}
