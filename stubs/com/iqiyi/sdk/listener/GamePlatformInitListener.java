// Stand-in for the iQIYI (PPS) game SDK, which can't be had here: only what PpsChannel calls.
package com.iqiyi.sdk.listener;

public interface GamePlatformInitListener {
    void onSuccess();

    void onFail(String msg);
}
