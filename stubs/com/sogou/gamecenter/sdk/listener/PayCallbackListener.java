// Stand-in for the Sogou game-centre SDK, which can't be had here: only what SogouChannel calls.
package com.sogou.gamecenter.sdk.listener;

public interface PayCallbackListener {
    void paySuccess(String orderId, String extend);

    void payFail(int resultCode, String orderId, String extend);
}
