// Stand-in for the Muzhiwan game SDK, which can't be had here: only what MuzhiwanChannelImpl calls.
package com.muzhiwan.sdk.core.callback;

public interface MzwInitCallback {

    void onResult(int code, String msg);
}
