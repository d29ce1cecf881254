// Stand-in for the Shiyue (Syyx) game SDK, which can't be had here: only what ShiyueChannel calls.
package com.shiyue.game.common;

public interface InitListener {

    void initSuccess(String result);

    void initFail(String msg);

    void realNameSuccess(int age);

    void realNameFail(int code);
}
