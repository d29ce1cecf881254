// Stand-in for the YW game SDK bridge, which can't be had here: only what YwGameChannel calls.
package com.yw.game.bridge;

/** data 为登录得到的 accessToken, 为空表示登录失败 */
public interface YWGameLoginCallback {

    void loginResultCallBack(String data);
}
