// Stand-in for the AnFeng game SDK, which can't be had here: only what AnFengChannel calls.
package com.anfeng.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.anfeng.pay.entity.OrderInfo;
import com.anfeng.pay.inter.AnFengSDKListener;
import com.anfeng.pay.inter.RoleType;

public class AnFengSDK {

    private static final ActivityCallbacks activityCallbacks = new ActivityCallbacks();
    private static AnFengSDKListener listener;

    /** 游戏界面的生命周期: 此处无事可做 */
    public static class ActivityCallbacks {

        public void onStart(Activity activity) {
        }

        public void onRestart(Activity activity) {
        }

        public void onResume(Activity activity) {
        }

        public void onPause(Activity activity) {
        }

        public void onStop(Activity activity) {
        }

        public void onDestroy(Activity activity) {
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        public void onNewIntent(Activity activity, Intent intent) {
        }
    }

    public static void init(Application application) {
    }

    public static void sdkInit(Activity activity, AnFengSDKListener sdkListener) {
        listener = sdkListener;
        listener.onInitSuccess();
    }

    /** 无界面, 直接以本游戏包名得出的账号登录 */
    public static void login(Activity activity) {
        String game = activity.getPackageName();
        String openId = String.valueOf(game.hashCode() & 0x7fffffff);
        listener.onLoginSuccess(openId, Integer.toHexString((game + openId).hashCode()));
    }

    public static void changeAccount(Activity activity) {
        listener.onChangeUser();
    }

    /** 退出框: 不弹, 继续游戏, 不回调注销 */
    public static void logout(Activity activity) {
    }

    /** 此处无法付款: 以取消支付回调 */
    public static void pay(Activity activity, OrderInfo orderInfo, String notifyUrl) {
        listener.onPayCancel();
    }

    public static void setRoleData(Activity activity, RoleType roleType, String roleId, String roleName,
                                   int roleLevel, String serverId, String serverName) {
    }

    public static ActivityCallbacks getActivityCallbacks() {
        return activityCallbacks;
    }
}
