// Stand-in for the Traceless (99you) game SDK, which can't be had here: only what TracelessChannel calls.
package com.traceless.gamesdk.interfaces;

public interface OnInitSdkListener {

    /** onEventCode 9: 初始化成功 */
    void onEvent(int code, int onEventCode);
}
