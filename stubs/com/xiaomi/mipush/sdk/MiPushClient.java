// Stand-in for the Xiaomi push SDK, which can't be had here: this host has no push service, so nothing registers.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    /** Not registered: no id. */
    public static String getRegId(Context context) {
        return null;
    }
}
