// Stand-in for the Momo game SDK, which can't be had here: only what MomoChannel calls.
package com.immomo.gamesdk.crash;

import android.content.Context;

public class MomoCrashReport {
    private static final MomoCrashReport REPORT = new MomoCrashReport();

    public static MomoCrashReport getInstance() {
        return REPORT;
    }

    public void initCrashReport(Context context) {
    }
}
