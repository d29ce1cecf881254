// Stand-in for the vivo union SDK, which can't be had here: the listener CommonSdkImplVivo hands to exit.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {

    void onExitConfirm();

    void onExitCancel();
}
