// Stand-in for the LDPlayer (LeiDian emulator) game SDK, which can't be had here: only what LdmnqChannel calls.
package com.ld.sdk.account.api;

public interface ExitCallBack {

    /** code 0: 退出游戏 */
    void onFinish(int code, String msg);
}
