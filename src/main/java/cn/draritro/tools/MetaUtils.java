/*
 * Reads values declared as <meta-data> in the app's own manifest through
 * PackageManager.GET_META_DATA. Each typed getter starts from its default, replaces it only when
 * the key is present, and falls back to the default on any exception.
 */
package cn.draritro.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

/**
 * description : 获取AndroidManifest.xml中配置的<meta-data>中的参数
 */
public class MetaUtils {

    public static String getStringValue(Context context, @NonNull String key) {
        // An absent key gives "".
        return getStringValue(context, key, "");
    }

    public static String getStringValue(Context context, @NonNull String key, String defValue) {
        String result = defValue;
        try {
            // With no <meta-data> declared, metaData can be null; the resulting exception is
            // caught and the default is returned.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData.containsKey(key)) {
                // Bundle's typed getters return the default for a value of a different type, so a
                // key declared as a number yields defValue here.
                result = ai.metaData.getString(key, defValue);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static int getIntegerValue(Context context, @NonNull String key) {
        // An absent key gives -1, so callers cannot tell a stored -1 from a missing key.
        return getIntegerValue(context, key, -1);
    }


    public static int getIntegerValue(Context context, @NonNull String key, int defval) {
        int result = defval;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData.containsKey(key)) {
                // Returns the default when the stored value is not an int.
                result = ai.metaData.getInt(key, defval);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static boolean getBooleanValue(Context context, @NonNull String key) {
        // An absent key gives false.
        return getBooleanValue(context, key, false);
    }

    public static boolean getBooleanValue(Context context, @NonNull String key, boolean defval) {
        boolean result = defval;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData.containsKey(key)) {
                // Returns the default when the stored value is not a boolean.
                result = ai.metaData.getBoolean(key, defval);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
