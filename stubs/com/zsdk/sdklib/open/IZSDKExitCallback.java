// Stand-in for the Zhile (ZSDK) game SDK, which can't be had here: only what ZhileChannel calls.
package com.zsdk.sdklib.open;

public interface IZSDKExitCallback {

    void onExit();

    void onCancel();
}
