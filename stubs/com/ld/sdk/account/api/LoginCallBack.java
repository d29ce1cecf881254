// Stand-in for the LDPlayer (LeiDian emulator) game SDK, which can't be had here: only what LdmnqChannel calls.
package com.ld.sdk.account.api;

public interface LoginCallBack {

    /** code 0: 登录成功, 1: 登录失败, 2: 切换账号 */
    void callback(int code, String uid, String timestamp, String sign, String desc);
}
