// Stand-in for the 4399 operate SDK's OperateCenter, which can't be had here: only what Channel4399Impl calls.
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

public class OperateCenter {

    private static final OperateCenter instance = new OperateCenter();
    private OperateCenterConfig config;
    private User user;

    public interface OnInitGloabListener {
        void onInitFinished(boolean isRequestSuccess, User user);

        void onUserAccountLogout(boolean showSDKLogin, int respCode);

        void onSwitchUserAccountFinished(boolean switchAccount, User user);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean isLogined, int resultCode, User user);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean success, int resultCode, String orderId);
    }

    public interface OnQuitGameListener {
        void onQuitGame(boolean isConfirm);
    }

    public static OperateCenter getInstance() {
        return instance;
    }

    public static String getResultMsg(int resultCode) {
        return "result " + resultCode;
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public void init(Context context, OnInitGloabListener listener) {
        listener.onInitFinished(true, user);
    }

    /** Signs in at once, as the player of the configured game key. */
    public void login(Activity activity, OnLoginFinishedListener listener) {
        user = new User("4399_" + config.gameKey, "player_" + config.gameKey);
        listener.onLoginFinished(true, 0, user);
    }

    public boolean isLogin() {
        return user != null;
    }

    /** No payment can be made here: the recharge always ends unpaid. */
    public void recharge(Activity activity, int amount, String orderId, String productName,
                         OnRechargeFinishedListener listener) {
        listener.onRechargeFinished(false, -1, orderId);
    }

    /** Shows nothing: the player keeps playing. */
    public void shouldQuitGame(Activity activity, OnQuitGameListener listener) {
        listener.onQuitGame(false);
    }

    public void setServer(String serverId) {
    }

    public void destroy() {
        user = null;
    }
}
