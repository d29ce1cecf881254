/*
 * Returns the package name of the given Context, or null when the lookup throws.
 */
package cn.draritro.wakanda.utils;

import android.content.Context;

public class GameUtil {

    public static String getAppPackageName(Context context) {
        String packageName = null;
        try {
            packageName = context.getPackageName();
        } catch (Exception e) {
            // 获取失败时返回 null
        }
        return packageName;
    }

}
