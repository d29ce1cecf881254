// Stand-in for the LDPlayer (LeiDian emulator) game SDK, which can't be had here: only what LdmnqChannel calls.
package com.ld.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;
import com.ld.sdk.account.api.VerifyIdCardListener;

public class LdSdkManger {

    private static final LdSdkManger instance = new LdSdkManger();
    private LdInfo info;
    private final UserInfo userInfo = new UserInfo();
    private String uid;

    /** 登录账号的实名信息 */
    public static class UserInfo {
        public boolean isAuthenticated;
        public boolean isAdult;
        public String birthday = "";
    }

    public static LdSdkManger getInstance() {
        return instance;
    }

    /** 没有 gameId 时初始化失败 */
    public void init(Activity activity, LdInfo info, InitCallBack callBack) {
        this.info = info;
        if (TextUtils.isEmpty(info.gameId)) {
            callBack.callback(1, "gameId is empty");
        } else {
            callBack.callback(0, "init success");
        }
    }

    /** 无界面, 直接以渠道参数得出的已实名成年账号登录 */
    public void showLoginView(Activity activity, LoginCallBack callBack) {
        uid = String.valueOf((info.gameId + "|" + info.channel + "|" + info.sunChannel).hashCode() & 0x7fffffff);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        userInfo.isAuthenticated = true;
        userInfo.isAdult = true;
        callBack.callback(0, uid, timestamp, Integer.toHexString((uid + timestamp + info.appSecret).hashCode()), "login success");
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void verifyIdCard(VerifyIdCardListener listener) {
        listener.callback(userInfo.isAuthenticated, userInfo.birthday, userInfo.isAdult);
    }

    /** 此处无法付款: 以支付失败回调 */
    public void showChargeView(Activity activity, LdPayInfo payInfo, PayCallback callBack) {
        callBack.callback(1, payInfo.orderId, payInfo.productDesc, payInfo.productName, uid);
    }

    /** 不弹退出框, 回答继续游戏 */
    public void showExitView(Activity activity, ExitCallBack callBack) {
        callBack.onFinish(1, "continue");
    }

    public void enterGame(Context context, LdGameInfo gameInfo, EntryCallback callback) {
        callback.callback(0, "success");
    }

    public void showFloatView(Activity activity) {
    }

    public void hideFlowView(Activity activity) {
    }

    public void DoRelease(Activity activity) {
    }
}
