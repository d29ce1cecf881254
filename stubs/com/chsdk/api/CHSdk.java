// Stand-in for the Huatong (CH) game SDK, which can't be had here: only what CHSdkChannel calls.
package com.chsdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public class CHSdk {

    public static void onApplicationCreate(Application application) {
    }

    /** 没有更新框, 也没有自动登录 */
    public static void init(Activity activity, int orientation, InitCallBack callBack) {
        callBack.initFinished(false);
    }

    /** 无界面, 直接以本游戏包名得出的账号登录 */
    public static void login(Activity activity, LoginCallBack callBack, boolean autoLogin) {
        String game = activity.getPackageName();
        String userid = String.valueOf(game.hashCode() & 0x7fffffff);
        callBack.success("ch" + userid, userid, Integer.toHexString((game + userid).hashCode()));
    }

    public static void switchAccount(Activity activity, SwitchAccountCallBack callBack) {
        callBack.finish();
    }

    /** 此处无法付款: 以支付失败回调 */
    public static void onlinePay(Activity activity, String orderId, int money, int gameGold, String productName,
                                 String extra, String notifyUrl, PayCallBack callBack) {
        callBack.failed("pay cancel");
    }

    /** 不弹退出框: 继续游戏, 不回调退出 */
    public static void handleBackAction(Activity activity, ExitCallBack callBack) {
    }

    public static void enterGame(Activity activity, String serverId, String serverName, String roleId,
                                 String roleName, int roleLevel, EnterGameCallBack callBack) {
        callBack.success();
    }

    public static void updateLevel(String roleName, int roleLevel, UpdateRoleCallBack callBack) {
        callBack.success();
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void handleCHPayStatus(Activity activity, Intent data, int requestCode, int resultCode) {
    }
}
