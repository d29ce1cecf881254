package cn.draritro.gamesdk.fuse.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.Utils;

import java.lang.reflect.Method;

/**
 * Bugly 崩溃上报(可选接入, 通过反射调用 com.tencent.bugly.crashreport.CrashReport)
 */
public class CrashReportHelper {

    private static final String CRASH_REPORT = "com.tencent.bugly.crashreport.CrashReport";

    public static void initCrashReport(Application application) {
        invoke("initCrashReport", new Class[]{Context.class, String.class, boolean.class},
                application, Utils.getBuglyAppId4Assets(application), false);
    }

    public static void setCrashInfo(Activity activity, String channelName, String channelVersion, String gameId,
                                    String chanleId) {
        putUserData(activity, "channel_name", channelName);
        putUserData(activity, "channel_version", channelVersion);
        putUserData(activity, "game_id", gameId);
        putUserData(activity, "chanle_id", chanleId);
    }

    public static void setUserId(String userId) {
        invoke("setUserId", new Class[]{String.class}, userId);
    }

    private static void putUserData(Context context, String key, String value) {
        invoke("putUserData", new Class[]{Context.class, String.class, String.class}, context, key, value);
    }

    private static void invoke(String name, Class[] types, Object... args) {
        try {
            Method method = Class.forName(CRASH_REPORT).getMethod(name, types);
            method.invoke(null, args);
        } catch (Exception e) {
            Logger.d("bugly " + name + " : " + e);
        }
    }
}
