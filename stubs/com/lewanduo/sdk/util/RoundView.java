// Stand-in for the Lewan (lewanduo) game SDK, which can't be had here: only what LewanChannel calls.
package com.lewanduo.sdk.util;

import android.content.Context;

public class RoundView {
    private static final RoundView VIEW = new RoundView();

    public static RoundView getInstance(Context context) {
        return VIEW;
    }

    public void showRoundView() { }
    public void dismissRoundView() { }
    public void removeView() { }
}
