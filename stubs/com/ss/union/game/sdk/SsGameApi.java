// Stand-in for the Douyin (ByteDance union) game SDK, which can't be had here: only what DouyinChannel calls.
package com.ss.union.game.sdk;

import android.app.Activity;
import android.app.Application;

import com.ss.union.login.sdk.StatusCallback;
import com.ss.union.sdk.pay.PayRequestData;
import com.ss.union.sdk.pay.SSPayCallback;

public class SsGameApi {

    private static SdkParamsConfig config;

    public static void init(Application application, SdkParamsConfig paramsConfig) {
        config = paramsConfig;
    }

    /** 无界面, 直接以 clientKey 得出的账号登录 */
    public static void tryLogin(Activity activity, int loginType, StatusCallback callback) {
        String userId = String.valueOf((config.clientKey + "|" + config.douYinClientKey).hashCode() & 0x7fffffff);
        callback.onSuccess(userId, 0, Integer.toHexString((userId + config.payKey).hashCode()), 1);
    }

    public static void tryChangeAccount(Activity activity, StatusCallback callback) {
        tryLogin(activity, 2, callback);
    }

    /** 此处无法付款: 以支付取消回调 */
    public static void tryPay(Activity activity, PayRequestData data, SSPayCallback callback) {
        callback.onPayResult(-1, "pay cancel");
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
