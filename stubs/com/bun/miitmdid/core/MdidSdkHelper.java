// Stand-in for the MSA device-id (OAID) SDK 1.0.10, which can't be had here: this host has no OAID service, so it answers "device not supported".
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {

    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
