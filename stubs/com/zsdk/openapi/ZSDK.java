// Stand-in for the Zhile (ZSDK) game SDK, which can't be had here: only what ZhileChannel calls.
package com.zsdk.openapi;

import android.app.Activity;
import android.content.Intent;

import com.zsdk.sdklib.open.IZSDKCallback;
import com.zsdk.sdklib.open.IZSDKExitCallback;
import com.zsdk.sdklib.open.IZSDKInitCallback;
import com.zsdk.sdklib.open.reqinfo.OrderReq;
import com.zsdk.sdklib.open.reqinfo.RoleInfoReq;
import com.zsdk.sdklib.open.respinfo.UserResp;

public class ZSDK {

    private static final ZSDK instance = new ZSDK();
    private IZSDKCallback callback;

    public static ZSDK getInstance() {
        return instance;
    }

    /** 1 表示初始化成功 */
    public void initSDK(Activity activity, IZSDKInitCallback initCallback) {
        initCallback.onInitResponse(1, "init success");
    }

    public void setZSDKCallback(IZSDKCallback callback) {
        this.callback = callback;
    }

    /** 无界面, 直接以本游戏包名得出的账号登录 */
    public void login(Activity activity) {
        String game = activity.getPackageName();
        String uid = String.valueOf(game.hashCode() & 0x7fffffff);
        callback.onLoginSuccess(new UserResp(uid, Integer.toHexString((game + uid).hashCode())));
    }

    public void logout(Activity activity) {
        callback.onLogout();
    }

    /** 此处无法付款: 以支付失败回调 */
    public void pay(Activity activity, OrderReq req) {
        callback.onPayFailure(-1, "pay cancel");
    }

    /** 不弹退出框, 回答继续游戏 */
    public void onExit(Activity activity, IZSDKExitCallback exitCallback) {
        exitCallback.onCancel();
    }

    public void setRoleData(RoleInfoReq req) {
    }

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

    public void onNewIntent(Intent intent) {
    }
}
