// Stand-in for the Traceless (99you) game SDK, which can't be had here: only what TracelessChannel calls.
package com.traceless.gamesdk.interfaces;

import android.os.Bundle;

public interface OnSDKEventListener {

    /** 1 登录成功, 2 登录失败, 4 支付成功, 5 支付失败, 8 注销 */
    void onEvent(int eventCode, Bundle bundle);
}
