// Stand-in for the Weibo (Sina) game SDK, which can't be had here: only what SinaChannel calls.
package com.weibo.game.sdk.callback;

/** 结果码: 0 开始, 1 成功, 2 失败, 3 取消 (退出时为继续游戏), 4 超时 */
public interface SinaGameCallBack {

    void onResult(int code, Object msg);
}
