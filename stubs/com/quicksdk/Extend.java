// Stand-in for the QuickSDK aggregator SDK, which can't be had here: only what QuickSdkChannel calls.
package com.quicksdk;

public class Extend {

    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    /** The sub-channel under QuickSDK; this stand-in is none, 0. */
    public int getChannelType() {
        return 0;
    }
}
