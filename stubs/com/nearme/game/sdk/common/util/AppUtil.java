// Stand-in for the OPPO game center SDK, which can't be had here: the host process is not ended.
package com.nearme.game.sdk.common.util;

import android.content.Context;

public class AppUtil {

    public static void exitGameProcess(Context context) {
    }
}
