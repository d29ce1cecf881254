// Stand-in for the Duwan (DW) game SDK, which can't be had here: only what DwSdkChannel calls.
package com.duwan.sdk.callback;

public interface DWCallback {

    void onResult(int code, String msg);
}
