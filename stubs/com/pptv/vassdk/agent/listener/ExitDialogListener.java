// Stand-in for the PPTV game SDK, which can't be had here: only what PptvChannel calls.
package com.pptv.vassdk.agent.listener;

public interface ExitDialogListener {
    void onExit();

    void onContinue();
}
