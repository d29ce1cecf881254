// Stand-in for the Samsung game SDK (IAppPay pay/login and notices), which can't be had here: login answers at once with a player built from the login parameters
// (app id, package, app key); payment answers cancelled (not paid).
package com.samsung.sdk.main;

import android.app.Activity;

import com.samsung.interfaces.callback.ILoginResultCallback;
import com.samsung.interfaces.callback.IPayResultCallback;

import java.util.Collections;

public class IAppPay {

    private static final int PAY_CANCEL = 2;

    public static void init(Activity activity, int orientation, String appId, String acId) {
    }

    public static void startLogin(Activity activity, String loginParams, ILoginResultCallback callback) {
        String userId = String.valueOf(loginParams.hashCode() & 0x7fffffff);
        String signValue = Integer.toHexString((userId + loginParams).hashCode());
        callback.onSuccess(signValue, Collections.singletonMap("userid", userId));
    }

    public static void startPay(Activity activity, String loginParams, String transdata, IPayResultCallback callback) {
        callback.onPayResult(PAY_CANCEL, null, "支付取消");
    }
}
