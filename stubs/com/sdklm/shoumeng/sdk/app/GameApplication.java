// Stand-in for the ShouMeng (sdklm) game SDK, which can't be had here: only what ShouMengChannel calls.
package com.sdklm.shoumeng.sdk.app;

import android.app.Application;

public class GameApplication {

    public static void init(Application application) {
    }
}
