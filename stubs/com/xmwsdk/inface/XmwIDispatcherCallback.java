// Stand-in for the Xiaomiwan (xmwan) game SDK, which can't be had here: only what XmwChannel calls.
package com.xmwsdk.inface;

/** 初始化、登录、支付: 0 为成功; 登录 99 为取消; 支付 1 为处理中; 退出 0 为退出游戏 */
public interface XmwIDispatcherCallback {

    void onFinished(int resultCode, String data);
}
