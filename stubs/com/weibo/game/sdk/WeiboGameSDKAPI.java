// Stand-in for the Weibo (Sina) game SDK, which can't be had here: only what SinaChannel calls.
package com.weibo.game.sdk;

import android.app.Activity;

import com.weibo.game.sdk.callback.SinaGameCallBack;
import com.weibo.game.sdk.callback.SinaUser;

public class WeiboGameSDKAPI {

    private static String game;

    public static void init(Activity activity) {
        game = activity.getPackageName();
    }

    /** 无界面, 直接以本游戏包名得出的账号登录 */
    public static void login(Activity activity, SinaGameCallBack callBack) {
        String suid = String.valueOf(game.hashCode() & 0x7fffffff);
        callBack.onResult(1, new SinaUser(suid, game, "device" + suid, Integer.toHexString((game + suid).hashCode())));
    }

    public static void logout(Activity activity) {
    }

    /** 此处无法付款: 以支付取消回调 */
    public static void pay(Activity activity, int amount, String subject, String desc, String ext, SinaGameCallBack callBack) {
        callBack.onResult(3, "pay cancel");
    }

    /** 不弹退出框, 回答继续游戏 */
    public static void exit(Activity activity, SinaGameCallBack callBack) {
        callBack.onResult(3, "continue");
    }
}
