// Stand-in for the MSA device-id (OAID) SDK 1.0.10, which can't be had here: there is no native library to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
