package cn.draritro.tools;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 外部存储
 */
public class SDCardUtils {

    public static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 以"/"结尾
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * 外部存储可用空间, 单位字节
     */
    public static long getFreeSpace(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }

    /**
     * 是否已有可解析的apk文件
     */
    public static boolean isApkFileExists(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }
}
