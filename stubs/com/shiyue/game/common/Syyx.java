// Stand-in for the Shiyue (Syyx) game SDK, which can't be had here: only what ShiyueChannel calls.
package com.shiyue.game.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.shiyue.game.config.AppConfig;
import com.shiyue.game.pay.SjyxPaymentInfo;
import com.shiyue.game.user.LoginInfo;

import java.util.HashMap;

public class Syyx {

    private static String game;
    private static String loginResult = "success";

    /** 仅供测试自己调用: 之后的登录回答此结果 (默认 "success": 登录成功) */
    public static void answerLogin(String result) {
        loginResult = result;
    }

    public static void initInterface(Activity activity, Application application, boolean debug, InitListener listener) {
        game = application.getPackageName();
        listener.initSuccess("init success");
    }

    public static void applicationInit(Context context) {
    }

    /** 悬浮窗的登出监听: 此处没有悬浮窗 */
    public static void setUserListener(UserApiListenerInfo listener) {
    }

    /** 无界面, 直接以本游戏包名得出的账号登录 */
    public static void login(Activity activity, LoginInfo info, ApiListenerInfo listener) {
        AppConfig.Account_id = String.valueOf(game.hashCode() & 0x7fffffff);
        AppConfig.IsLogin = 1;
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String token = Integer.toHexString((game + AppConfig.Account_id + ts).hashCode());
        listener.onSuccess(new LoginMessageInfo(loginResult, "login success", "sy" + AppConfig.Account_id, ts, token));
    }

    /** 此处无法付款: 付款结果只有成功会回调, 所以不回调 */
    public static void payment(Activity activity, SjyxPaymentInfo info, ApiListenerInfo listener) {
    }

    /** 不弹退出框, 回答继续游戏 */
    public static void exit(Activity activity, ExitListener listener) {
        listener.fail("continue");
    }

    public static void setExtData(Context context, HashMap<String, String> roleInfo, int dataType) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onstop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void applicationDestroy(Context context) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onNewIntent(Intent intent) {
    }
}
