// Stand-in for the Xiaomiwan (xmwan) game SDK, which can't be had here: only what XmwChannel calls.
package com.xmwsdk.control;

import android.app.Activity;
import android.content.Intent;

import com.xmwsdk.inface.XmwIDispatcherCallback;
import com.xmwsdk.model.GameRoleInfo;
import com.xmwsdk.model.PayInfo;

public class XmwMatrix {

    private static final XmwMatrix instance = new XmwMatrix();
    private String game;

    public static XmwMatrix getInstance() {
        return instance;
    }

    public void initxmw(Activity activity, XmwIDispatcherCallback callback, boolean landscape) {
        game = activity.getPackageName();
        callback.onFinished(0, "init success");
    }

    /** 悬浮窗的切换账号: 此处没有悬浮窗 */
    public void setChangeUserCallBack(XmwIDispatcherCallback callback) {
    }

    /** 无界面, 直接以本游戏包名得出的授权码登录 */
    public void invokeLogin(Activity activity, XmwIDispatcherCallback callback, boolean landscape) {
        callback.onFinished(0, "{\"authorization_code\":\"xmw" + Integer.toHexString(game.hashCode()) + "\"}");
    }

    /** 此处无法付款: 以支付取消回调 */
    public void invokePay(Activity activity, XmwIDispatcherCallback callback, PayInfo payInfo) {
        callback.onFinished(99, "pay cancel");
    }

    /** 不弹退出框, 回答取消退出 */
    public void exitAndChangeXMW(Activity activity, XmwIDispatcherCallback callback) {
        callback.onFinished(99, "exit cancel");
    }

    public void setGameRole(GameRoleInfo role) {
    }

    public void upDataRole(GameRoleInfo role) {
    }

    public void showXMWFloating() {
    }

    public void dismissXMWFloating() {
    }

    public void closeXmw(Activity activity) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
