// Stand-in for the Huo (99you) game SDK, which can't be had here: only what HuoSdkChannel calls.
package com.huosdk.gamesdk.listener;

public interface OnInitSdkListener {

    void initSuccess(String code, String msg);

    void initError(String code, String msg);
}
