// Stand-in for the Huo (99you) game SDK, which can't be had here: only what HuoSdkChannel calls.
package com.huosdk.gamesdk.listener;

public interface OnLogoutListener {

    void logoutSuccess(int what, String code, String msg);

    void logoutError(int what, String code, String msg);
}
