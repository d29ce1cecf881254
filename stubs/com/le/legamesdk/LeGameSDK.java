// Stand-in for the LeTV (Le) game SDK, which can't be had here: it answers at once, with no screen; only what LetvChannel calls.
package com.le.legamesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.le.accountoauth.utils.LeUserInfo;
import com.letv.lepaysdk.smart.LePayInfo;

public class LeGameSDK {

    private static Context context;
    private static LeGameSDK instance;

    public interface ActionCallBack {

        void onExitApplication();
    }

    public interface LoginCallback {

        void onLoginSuccess(LeUserInfo userInfo);

        void onLoginFailure(int code, String msg);

        void onLoginCancel();
    }

    public interface CertificationStatusCallback {

        void onCertificationStatusSuccess(boolean isCertified, boolean isAdult);

        void onCertificationStatusFailure(int code, String msg);
    }

    public interface CertificationCallback {

        void onCertificationSuccess();

        void onCertificationFailure(int errorCode, String errorMsg);
    }

    public interface PayCallback {

        void onPayResult(String status, String errorMessage);
    }

    public interface ExitCallback {

        void onSdkExitConfirmed();

        void onSdkExitCanceled();
    }

    public static void init(Application application) {
        context = application;
    }

    public static synchronized LeGameSDK getInstance() {
        if (instance == null) {
            instance = new LeGameSDK();
        }
        return instance;
    }

    public void onCreate(Activity activity, ActionCallBack callBack) {
        context = activity.getApplicationContext();
    }

    /** Signs in at once, with no screen, this app's player on this device. */
    public void doLogin(Activity activity, LoginCallback callback, boolean switchAccount) {
        callback.onLoginSuccess(new LeUserInfo(context.getPackageName()));
    }

    /** The player is certified, an adult. */
    public void getUserCertificationStatus(CertificationStatusCallback callback) {
        callback.onCertificationStatusSuccess(true, true);
    }

    public void startUserCertification(CertificationCallback callback) {
        callback.onCertificationSuccess();
    }

    /** No payment is made here: the player cancels. */
    public void doPay(Activity activity, LePayInfo payInfo, PayCallback callback) {
        callback.onPayResult("CANCEL", "支付取消");
    }

    /** Shows no exit dialog: the player keeps playing. */
    public void onExit(Activity activity, ExitCallback callback) {
        callback.onSdkExitCanceled();
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestory(Activity activity) {
    }
}
