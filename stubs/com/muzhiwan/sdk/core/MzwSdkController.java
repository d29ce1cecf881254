// Stand-in for the Muzhiwan game SDK, which can't be had here: only what MuzhiwanChannelImpl calls.
package com.muzhiwan.sdk.core;

import android.app.Activity;

import com.muzhiwan.sdk.core.callback.MzwInitCallback;
import com.muzhiwan.sdk.core.callback.MzwLoignCallback;
import com.muzhiwan.sdk.core.callback.MzwPayCallback;
import com.muzhiwan.sdk.service.MzwOrder;

public class MzwSdkController {

    private static final MzwSdkController instance = new MzwSdkController();
    private String game;

    public static MzwSdkController getInstance() {
        return instance;
    }

    public void init(Activity activity, int direction, MzwInitCallback callback) {
        game = activity.getPackageName();
        callback.onResult(1, "init success");
    }

    /** 无界面, 直接以本游戏包名得出的账号登录 (1), 回答其 token */
    public void doLogin(MzwLoignCallback callback) {
        callback.onResult(1, "mzw" + Integer.toHexString(game.hashCode()));
    }

    /** 此处无法付款: 以支付失败 (0) 回调 */
    public void doPay(MzwOrder order, MzwPayCallback callback) {
        callback.onResult(0, order);
    }

    public void destory() {
    }
}
