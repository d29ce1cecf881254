// Stand-in for the Huo (99you) game SDK, which can't be had here: only what HuoSdkChannel calls.
package com.huosdk.gamesdk;

import android.app.Activity;

import com.huosdk.gamesdk.listener.OnInitSdkListener;
import com.huosdk.gamesdk.listener.OnLoginListener;
import com.huosdk.gamesdk.listener.OnLogoutListener;
import com.huosdk.gamesdk.listener.OnPaymentListener;
import com.huosdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.huosdk.gamesdk.model.CustomPayParam;
import com.huosdk.gamesdk.model.LogincallBack;
import com.huosdk.gamesdk.model.PaymentErrorMsg;
import com.huosdk.gamesdk.model.RoleInfo;

public class HuoSdkManager {

    private static final HuoSdkManager instance = new HuoSdkManager();
    private Activity activity;
    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;

    public static HuoSdkManager getInstance() {
        return instance;
    }

    public void setScreenOrientation(boolean portrait) {
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        this.activity = activity;
        listener.initSuccess("200", "init success");
    }

    public void addLoginListener(OnLoginListener listener) {
        this.loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        this.logoutListener = listener;
    }

    /** 无界面, 直接以本游戏包名得出的账号登录 */
    public void showLogin(boolean isShow) {
        String game = activity.getPackageName();
        LogincallBack back = new LogincallBack();
        back.mem_id = String.valueOf(game.hashCode() & 0x7fffffff);
        back.uid = back.mem_id;
        back.user_token = Integer.toHexString((game + back.mem_id).hashCode());
        loginListener.loginSuccess(back);
    }

    public void logout() {
        logoutListener.logoutSuccess(1, "200", "logout success");
    }

    /** 此处无法付款: 以支付取消回调 */
    public void showPay(CustomPayParam param, OnPaymentListener listener) {
        PaymentErrorMsg msg = new PaymentErrorMsg();
        msg.code = -1;
        msg.msg = "pay cancel";
        msg.money = param.getProduct_price();
        listener.paymentError(msg);
    }

    public void setRole(RoleInfo info, SubmitRoleInfoCallBack callBack) {
        callBack.submitSuccess();
    }

    public void recycle() {
    }
}
