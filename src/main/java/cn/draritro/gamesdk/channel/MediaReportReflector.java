/*
 * Forwards media report events to a reporting manager class that is loaded by name. getInstance
 * keeps one shared reflector but overwrites the stored Context on every call, so the latest
 * caller's context is used for all later reports. invokeMediaReport gets the manager instance with
 * that context and calls its report method, printing and swallowing any failure.
 */
package cn.draritro.gamesdk.channel;

import android.content.Context;

import java.lang.reflect.Method;

public class MediaReportReflector {

    /**
     * Values meant for the type argument of invokeMediaReport; they are passed through to the
     * manager unchanged.
     */
    public static final int SS_REPORT = 0;
    public static final int GDT_ACTION = 1;
    public static final int GDT_TRACKER = 2;
    private static MediaReportReflector instance = null;
    private static Context context = null;

    public static MediaReportReflector getInstance(Context context) {
        MediaReportReflector.context = context;
        if (instance == null) {
            instance = new MediaReportReflector();
        }

        return instance;
    }

    public void invokeMediaReport(int type, int ntype, String... params) {
        try {

            // 通过反射调用媒体上报管理类
            Class<?> mediaReportManager = Class.forName("cn.draritro.gamesdk.fuse.media.MediaReportManager");
            // The manager instance is looked up again on every report rather than kept here.
            Method getInstance = mediaReportManager.getDeclaredMethod("getInstance", Context.class);
            Object o = getInstance.invoke(null, context);
            Method invokeReportAction = mediaReportManager.getDeclaredMethod("invokeReportAction", int.class, int.class, String[].class);
            invokeReportAction.setAccessible(true);
            invokeReportAction.invoke(o, type, ntype, params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
