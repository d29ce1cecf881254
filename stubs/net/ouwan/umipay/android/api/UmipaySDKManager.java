// Stand-in for the Umipay (ouwan) game SDK, which can't be had here: only what UmipayChannel calls.
package net.ouwan.umipay.android.api;

import android.app.Activity;

/**
 * Init and login answer at once, the player built from the app id and secret; a payment is cancelled (any code
 * but 2, which means paid); the exit dialog answers "keep playing" (any status but 4 and 5, which leave).
 */
public class UmipaySDKManager {
    private static GameParamInfo gameParam;
    private static AccountCallbackListener accountListener;

    public static void initSDK(Activity activity, GameParamInfo param, InitCallbackListener initListener,
                               AccountCallbackListener listener) {
        gameParam = param;
        accountListener = listener;
        initListener.onSdkInitFinished(0, "");
    }

    public static void showLoginView(Activity activity) {
        String openId = "umi" + gameParam.appId;
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Integer.toHexString((openId + timestamp + gameParam.appSecret).hashCode());
        accountListener.onLogin(0, new GameUserInfo(openId, timestamp, sign));
    }

    public static void showPayView(Activity activity, UmipaymentInfo payment, PayCallbackListener listener) {
        listener.onPay(0);
    }

    public static void exitSDK(Activity activity, ExitDialogCallbackListener listener) {
        listener.onExit(0);
    }

    public static void setGameRolerInfo(Activity activity, int type, GameRolerInfo roler) {
    }
}
