// Stand-in for the LB SDK, which can't be had here: only what LbSdkAdapter calls.
package com.lb.sdk.plugin;

/** No update server here: the game is always up to date. */
public class LBVersion {

    private static final LBVersion instance = new LBVersion();

    public static LBVersion getInstance() {
        return instance;
    }

    public void checkVersion() {
    }
}
