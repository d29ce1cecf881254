// Stand-in for the Lewan (lewanduo) game SDK, which can't be had here: only what LewanChannel calls.
package com.lewanduo.sdk.util;

import android.app.Activity;

public class PromptManager {
    public interface ExitClickListener {
        void onmore();

        void onExit();

        void onCancer();
    }

    /** The exit prompt shows nothing and is cancelled: the game goes on. */
    public static void showExitSystem(Activity activity, ExitClickListener listener) {
        listener.onCancer();
    }
}
