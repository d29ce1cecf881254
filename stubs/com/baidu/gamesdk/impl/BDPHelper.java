// Stand-in for the Baidu game SDK (duoku), which can't be had here: the platform calls of the copied BDGameSDK. There is no Baidu game centre on this host, so the SDK's own login
// answers at once with a player built from the app key; payment answers "cancelled" (-30).
package com.baidu.gamesdk.impl;

import android.app.Activity;
import android.content.Context;

import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.OrderStatus;
import com.baidu.platformsdk.PayOrderInfo;

import java.util.Map;

public class BDPHelper {

    private static String uid;
    private static String accessToken;

    public static String getSDKVersion() {
        return "stand-in";
    }

    public static void startGameService(Context context) {
    }

    /** Binds the Baidu game centre's service; it isn't installed here. */
    public static boolean bindGameService(Context context) {
        return false;
    }

    public static void unbindGameService(Context context) {
    }

    public static void login(Activity activity, IResponse<Void> callback) {
        String appKey = SDKContext.getInstance().appKey;
        uid = String.valueOf(appKey.hashCode() & 0x7fffffff);
        accessToken = Integer.toHexString((uid + appKey).hashCode());
        callback.onResponse(0, "登录成功", null);
    }

    public static String getLoginUid(Context context) {
        return uid;
    }

    public static String getLoginAccessToken(Context context) {
        return accessToken;
    }

    public static boolean isLogined(Context context) {
        return uid != null;
    }

    public static BDPlatformUser getLoginUser(Context context) {
        return uid == null ? null : new BDPlatformUser();
    }

    public static void logout(Context context) {
        uid = null;
        accessToken = null;
    }

    public static boolean pay(Context context, PayOrderInfo payOrderInfo, String debugCallbackUrl,
            IResponse<PayOrderInfo> payOrderCallback) {
        payOrderCallback.onResponse(-30, "取消支付", payOrderInfo);
        return true;
    }

    public static boolean queryPayOrderStatus(Context context, String cpOrderSerial, IResponse<OrderStatus> callback) {
        return false;
    }

    public static boolean queryLoginUserAuthenticateState(Context context, IResponse<Integer> callback) {
        return false;
    }

    public static void setChangeAccountListener(Activity activity, IResponse<Void> callback) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void destroy(Context context) {
    }

    public static void modifyPassword(Context context) {
    }

    public static boolean hasBindPhoneNum(Context context) {
        return false;
    }

    public static String getChannel(Context context) {
        return "";
    }

    public static void enterRechargeHistory(Context context) {
    }

    public static void changeBindPhoneNum(Context context) {
    }

    public static void bindPhoneNum(Context context) {
    }

    public static void setTagRecorder(Context context, String eventId, Map<String, String> map) {
    }
}
