// Stand-in for the QQ5 (szmy) game SDK, which can't be had here: only what QQ5Channel calls.
package com.qq5sdk.api;

import android.app.Activity;
import android.content.Intent;

public class QQ5Sdk {

    private static final QQ5Sdk instance = new QQ5Sdk();
    private String appId;
    private String appKey;

    public static QQ5Sdk getInstance() {
        return instance;
    }

    /** 没有闪屏: 直接关闭 */
    public void init(Activity activity, int orientation, String appId, String appKey, boolean isDebug,
                     SplashDismissCallBack callBack) {
        this.appId = appId;
        this.appKey = appKey;
        callBack.onDismiss();
    }

    public void setDebugEnabled(boolean debug) {
    }

    /** 无界面, 直接以 appId/appKey 得出的账号登录 */
    public void login(Activity activity, LoginCallBack callBack) {
        login(activity, callBack, true);
    }

    public void login(Activity activity, LoginCallBack callBack, boolean autoLogin) {
        String userId = String.valueOf((appId + "|" + appKey).hashCode() & 0x7fffffff);
        callBack.success(userId, "qq5_" + userId, Integer.toHexString((userId + appKey).hashCode()));
    }

    public void switchAccount(Activity activity, SwitchAccountCallBack callBack) {
        callBack.finish();
    }

    /** 此处无法付款: 以取消支付回调 */
    public void onPay(Activity activity, String orderId, String gameGold, String productName, String money,
                      String extra, PayCallBack callBack) {
        callBack.cancel();
    }

    /** 不弹退出框: 继续游戏, 不回调退出 */
    public void handleBackAction(Activity activity, ExitCallBack callBack) {
    }

    public void enterGame(String serverId, String serverName, String roleId, String roleName, String roleLevel,
                          EnterGameCallBack callBack) {
        callBack.success();
    }

    public void updateLevel(String roleName, String roleLevel, UpdateLevelCallBack callBack) {
        callBack.success();
    }

    public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
