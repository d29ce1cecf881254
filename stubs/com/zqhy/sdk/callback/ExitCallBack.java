// Stand-in for the Lehihi (zqhy) SDK's exit listener, which can't be had here: only what LehihiChannel overrides.
package com.zqhy.sdk.callback;

public interface ExitCallBack {
    void onExit();

    void onContinueGame();

    void onCancel();
}
