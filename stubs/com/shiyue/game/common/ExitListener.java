// Stand-in for the Shiyue (Syyx) game SDK, which can't be had here: only what ShiyueChannel calls.
package com.shiyue.game.common;

/** ExitSuccess("exit") 为退出游戏 */
public interface ExitListener {

    void ExitSuccess(String result);

    void fail(String msg);
}
