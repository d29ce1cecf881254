// Stand-in for the Sogou game-centre SDK, which can't be had here: only what SogouChannel calls.
package com.sogou.gamecenter.sdk.listener;

public interface InitCallbackListener {
    void initSuccess();

    void initFail(int code, String msg);
}
