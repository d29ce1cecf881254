// Stand-in for Tencent's YSDK (QQ and WeChat login, Midas pay), which can't be had here: only what YsdkChannel calls.
package com.tencent.ysdk.module.share;

/** 悬浮图标里的截图分享: 此处没有悬浮图标, 不会分享 */
public class ShareApi {

    private static final ShareApi instance = new ShareApi();

    public static ShareApi getInstance() {
        return instance;
    }

    public void regShareCallBack(ShareCallBack callBack) {
    }
}
