// Stand-in for the iQIYI (PPS) game SDK, which can't be had here: only what PpsChannel calls.
package com.iqiyi.sdk.listener;

public interface PayListener {
    void paymentResult(int code);

    void leavePlatform();
}
