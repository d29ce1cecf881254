// Stand-in for the Douyu game SDK, which can't be had here: only what DouyuChannel calls.
package com.douyu.gamesdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

public class DouyuGameSdk {

    private static final DouyuGameSdk instance = new DouyuGameSdk();

    public static DouyuGameSdk getInstance() {
        return instance;
    }

    public static String getSDKVersion() {
        return "3.0.7";
    }

    /** 悬浮窗切换账号的回调: 此处没有悬浮窗 */
    public void setSdkCallback(DouyuCallback callback) {
    }

    /** 无界面, 直接以本游戏包名得出的账号登录 */
    public void login(Activity activity, DouyuCallback callback) {
        String game = activity.getPackageName();
        callback.onSuccess(new DouyuSdkParams().put("sid", "dy" + Integer.toHexString(game.hashCode())));
    }

    /** 此处无法付款: 以支付取消回调 */
    public void pay(DouyuSdkParams params, DouyuCallback callback) {
        callback.onError("-1", "pay cancel");
    }

    /** 不弹退出框, 回答继续游戏 */
    public void showExitDialog(Activity activity, DouyuCallback callback) {
        callback.onError("-1", "continue");
    }

    /** 闪屏图: 占位, 一块铺满屏幕的纯色 */
    public Bitmap getSplashBitmap(Activity activity, boolean portrait) {
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        Bitmap splash = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        splash.eraseColor(0xFF3949AB);
        return splash;
    }
}
