// Stand-in for the QuXuan (qdazzle) common SDK's platform settings, which can't be had here: only what QuXuanCommonSdkImpl reads (the SDK takes them from the app it runs in).
package com.qdazzle.commonsdk;

import android.content.Context;

public class QdPlatInfo {

    private final String packageName;

    private QdPlatInfo(Context context) {
        packageName = context.getPackageName();
    }

    public static QdPlatInfo getInstance(Context context) {
        return new QdPlatInfo(context);
    }

    public static String getCommAppid(Context context) {
        return context.getPackageName();
    }

    public static String getCommAppkey(Context context) {
        return Integer.toHexString(context.getPackageName().hashCode());
    }

    public String getDitchId() {
        return "android_" + packageName;
    }
}
