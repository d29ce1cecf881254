// Stand-in for the Tencent game-ad SDK, which can't be had here: only what the fuse layer's MediaGameAdManager calls; it shows no ads.
package com.tencent.gameadsdk.sdk;

import android.app.Application;

public class TencentGameADAPI {

    public static void Init(Application application, boolean debug) {
    }
}
