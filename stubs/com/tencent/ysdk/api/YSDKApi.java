// Stand-in for Tencent's YSDK (QQ and WeChat login, Midas pay), which can't be had here: only what YsdkChannel calls.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {

    private static String game;
    private static UserListener userListener;

    public static void onCreate(Activity activity) {
        game = activity.getPackageName();
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
    }

    public static void setScreenCapturer(IScreenImageCapturer capturer) {
    }

    /** 没有 QQ、微信拉起游戏, 唤起参数为空, 不回调 */
    public static void handleIntent(Intent intent) {
    }

    /** 无授权界面, 直接以本游戏包名和平台得出的账号登录 */
    public static void login(ePlatform platform) {
        String seed = game + "|" + platform;
        String openId = Integer.toHexString(seed.hashCode()).toUpperCase();
        String payToken = platform == ePlatform.QQ ? Integer.toHexString((seed + "|pay").hashCode()) : "";
        userListener.OnLoginNotify(new UserLoginRet(platform == ePlatform.QQ ? 1 : 2, openId, "ysdk-" + platform,
                Integer.toHexString((seed + "|pf").hashCode()), Integer.toHexString((seed + "|key").hashCode()), payToken));
    }

    public static int getLoginRecord(UserLoginRet ret) {
        return ret.platform;
    }

    public static void queryUserInfo(ePlatform platform) {
    }

    public static void logout() {
    }

    /** 此处无法付款: 以用户取消 (flag 4001) 回调 */
    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] resData, String ysdkExtInfo,
            PayListener listener) {
        PayRet ret = new PayRet();
        ret.ret = 1;
        ret.flag = 4001;
        ret.msg = "user cancel";
        ret.ysdkExtInfo = ysdkExtInfo;
        listener.OnPayNotify(ret);
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
