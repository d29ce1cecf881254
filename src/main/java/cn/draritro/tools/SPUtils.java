package cn.draritro.tools;

import android.content.Context;

/**
 * SharedPreferences 读写
 */
public class SPUtils {

    public static String getSp(Context context, String spName, String key) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setSp(Context context, String spName, String key, String value) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
