// Stand-in for the Traceless (99you) game SDK, which can't be had here: only what TracelessChannel calls.
package com.traceless.gamesdk.interfaces;

public interface OnGameExitListener {

    /** 7: 确认退出, 其他: 取消退出 */
    void onEvent(int code);
}
