// Stand-in for the YinHu (songshu) game SDK, which can't be had here: only what YinHuChannel calls.
package com.songshu.sdk.plugin;

import com.songshu.sdk.YHPayParams;
import com.songshu.sdk.YHSDK;

public class YinHuPay {

    private static final YinHuPay instance = new YinHuPay();

    public static YinHuPay getInstance() {
        return instance;
    }

    /** 此处无法付款: 以支付失败(11)回调 */
    public void pay(YHPayParams params) {
        YHSDK.getInstance().getSDKListener().onResult(11, "pay fail");
    }
}
