// Stand-in for the X7 (smwl) game SDK, which can't be had here: init answers success; login answers at once with a token built from the app
// key handed to init; payment answers cancelled (not paid); the exit dialog answers "keep playing" (loginOutCancel).
package com.smwl.smsdk.app;

import android.app.Activity;

import com.smwl.smsdk.abstrat.SMInitListener;
import com.smwl.smsdk.abstrat.SMLoginListener;
import com.smwl.smsdk.abstrat.SMLoginOutListener;
import com.smwl.smsdk.abstrat.SMPayListener;
import com.smwl.smsdk.bean.PayInfo;
import com.smwl.smsdk.bean.SMUserInfo;

public class SMPlatformManager {

    private static final SMPlatformManager instance = new SMPlatformManager();

    private String appKey;

    public static SMPlatformManager getInstance() {
        return instance;
    }

    public void init(Activity activity, String appKey, SMInitListener listener) {
        this.appKey = appKey;
        listener.onSuccess();
    }

    public void Login(Activity activity, SMLoginListener listener) {
        listener.onLoginSuccess(new SMUserInfo(Integer.toHexString(appKey.hashCode() & 0x7fffffff)));
    }

    public void Pay(Activity activity, PayInfo payInfo, SMPayListener listener) {
        listener.onPayCancell("未支付");
    }

    public void exitApp(SMLoginOutListener listener) {
        listener.loginOutCancel();
    }
}
