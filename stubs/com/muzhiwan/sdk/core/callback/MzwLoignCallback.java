// Stand-in for the Muzhiwan game SDK, which can't be had here: only what MuzhiwanChannelImpl calls.
package com.muzhiwan.sdk.core.callback;

public interface MzwLoignCallback {

    /** code 1: 登录成功, data 为 token */
    void onResult(int code, String data);
}
