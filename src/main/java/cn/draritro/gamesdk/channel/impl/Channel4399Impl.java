/*
 * Adapts the 4399 OperateCenter SDK to the common channel interface. init builds the OperateCenter
 * config and registers a global listener, login requests a login, and both success paths store the
 * User and report it through notifyLoginSuccess. An account switch made inside the 4399 UI sets
 * userChanged and keeps the login JSON. The next controlFlow(true) call replays it once as a
 * switch-account login. charge converts the amount from hundredths into whole units before calling
 * recharge.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import org.json.JSONException;
import org.json.JSONObject;

public class Channel4399Impl implements CommonInterface {

    ImplCallback callback;
    /**
     * mOpeMng is assigned only in init; charge, showExitView and roleLogin depend on it.
     */
    OperateCenter mOpeMng;
    private boolean userChanged;
    private User user;
    private String userId = null;
    private Activity activity;
    /**
     * loginInfo is the last login JSON, replayed by controlFlow after an account switch.
     */
    JSONObject loginInfo;

    /**
     * idCardState is copied from the User before each notifyLoginSuccess call so it goes into the
     * login JSON.
     */
    private int idCardState = 0;

    @Override
    public void init(Activity context, KKKGameInitInfo initInfo, ImplCallback callback) {
        activity = context;
        this.callback = callback;
        String appKey = String.valueOf(MetaDataUtil.getAppId(context));
        // An empty key reports initOnFinish(-1) and returns before OperateCenter is configured or
        // mOpeMng is set.
        if (TextUtils.isEmpty(appKey)) {
            this.callback.initOnFinish(-1, "初始化失败,initInfo为空");
            return;
        }
        // 0 横屏, 1 竖屏
        int orientation = initInfo.isLandScape() ? 0
                : 1;
        mOpeMng = OperateCenter.getInstance();
        // Debug output and excess payment are turned off, the floating window sits on the left,
        // and the app id is used as the game key.
        OperateCenterConfig config = new OperateCenterConfig.Builder(context)
                .setDebugEnabled(false).setOrientation(orientation) // 横竖屏
                .setPopLogoStyle(
                        OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
                .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
                .setSupportExcess(false).setGameKey(appKey).build();
        // The config is set before init so init uses it.
        OperateCenter.getInstance().setConfig(config);
        OperateCenter.getInstance().init(context, new OperateCenter.OnInitGloabListener() {

            @Override
            public void onInitFinished(boolean isRequestSuccess, User user) {
                // Only the success flag is reported; the User passed here is not stored.
                if (isRequestSuccess) {
                    Channel4399Impl.this.callback.initOnFinish(0, "初始化成功");
                } else {
                    Channel4399Impl.this.callback.initOnFinish(-1, "初始化失败");
                }
            }

            @Override
            public void onUserAccountLogout(boolean showSDKLogin, int respCode) {
                Logger.d("onUserAccountLogout");
            }

            @Override
            public void onSwitchUserAccountFinished(boolean switchAccount,
                                                    User user) {
                Logger.d("onSwitchUserAccountFinished");
                // A null user or an empty uid is reported as reloginOnFinish(0) and does not count
                // as a login.
                if (user == null || TextUtils.isEmpty(user.getUid())) {
                    // 切换帐号失败
                    Logger.d("onSwitchUserAccountFinished ReloginOnFinish 0");
                    Channel4399Impl.this.callback.reloginOnFinish(0, "切换账号");
                } else {
                    // user must be stored before notifyLoginSuccess, which reads this.user.
                    // userChanged makes the next controlFlow(true) report this account again as a
                    // switch.
                    Channel4399Impl.this.user = user;
                    Logger.d("onSwitchUserAccountFinished get sdkuid");
                    userId = user.getUid();
                    CommonBackLoginInfo mCommonBackLoginInfo = CommonBackLoginInfo
                            .getInstance();
                    mCommonBackLoginInfo.userId = user.getUid();
                    mCommonBackLoginInfo.isChangeUser = true;
                    mCommonBackLoginInfo.userName = user.getName();
                    mCommonBackLoginInfo.timestamp = ("" + System.currentTimeMillis());
                    userChanged = true;
                    loginInfo = new JSONObject();
                    idCardState = user.getIdCardState();
                    notifyLoginSuccess(context);
                }

            }
        });
    }

    /**
     * Builds the login JSON from the stored user. loginInfo is replaced only if every put
     * succeeds, but the possibly partial obj is still sent to onLoginSuccess with no switch flag
     * and no handler.
     */
    private void notifyLoginSuccess(Activity context) {
        userId = user.getUid();
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", userId);
            obj.put("state", user.getState());
            obj.put("key", MetaDataUtil.getAppId(context));
            obj.put("idCardState", idCardState);
            loginInfo = obj;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callback.onLoginSuccess(userId, "" + user.getNick(), obj, null, null);
    }

    @Override
    public void login(Activity context, SdkLoginInfo info) {
        activity = context;
        OperateCenter.getInstance().login(context, new OperateCenter.OnLoginFinishedListener() {

            @Override
            public void onLoginFinished(boolean isLogined, int resultCode, User u) {
                // 请保存user的数据，接入游戏接口时使用。
                user = u;
                String msg = OperateCenter.getResultMsg(resultCode)
                        + ": " + u;
                Logger.d("" + msg);
                if (isLogined) {
                    idCardState = u.getIdCardState();
                    notifyLoginSuccess(context);
                } else {
                    callback.onLoginFail(-1);
                }
            }
        });

    }

    @Override
    public void charge(Activity context, KKKGameChargeInfo chargeInfo) {
        activity = context;
        // The SDK's login state is checked first; mOpeMng comes from init, so init must have run.
        if (!mOpeMng.isLogin()) {
            callback.chargeOnFinish(-1, "请先登录");
            return;
        }
        // Amounts are in hundredths, so anything below 100 is rejected before the SDK is called.
        if (chargeInfo.getAmount() < 100) {
            callback.chargeOnFinish(-1, "充值金额要大于等于1元");
            return;
        }
        // Integer division drops the remainder, so 650 becomes 6.
        int amount = (chargeInfo.getAmount() / 100);
        OperateCenter.getInstance().recharge(context, amount,
                chargeInfo.getOrderId(), chargeInfo.getProductName(),
                new OperateCenter.OnRechargeFinishedListener() {

                    @Override
                    public void onRechargeFinished(boolean success,
                                                   int resultCode, String orderId) {

                        Logger.d("Pay: [" + success + ", " + resultCode + ", "
                                + orderId + "]");
                        // Success is reported as 0 and any failure as -2; resultCode is only
                        // logged.
                        if (success) {
                            callback.onPayFinish(0);
                        } else {
                            callback.onPayFinish(-2);
                        }
                    }
                });

    }

    @Override
    public boolean showExitView(Activity context) {
        activity = context;
        // Without init there is no dialog and no exitViewOnFinish call, yet true is still
        // returned.
        if (mOpeMng != null) {
            OperateCenter.getInstance().shouldQuitGame(context, new OperateCenter.OnQuitGameListener() {

                @Override
                public void onQuitGame(boolean isConfirm) {
                    if (isConfirm) {
                        callback.exitViewOnFinish(0, "退出游戏成功");
                    } else {
                        callback.exitViewOnFinish(-1, "取消退出游戏");
                    }
                }
            });
        }
        return true;
    }

    @Override
    public boolean getAdult(Activity context) {
        activity = context;
        return false;
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public boolean showPersonView(Activity context) {
        activity = context;
        return false;
    }

    @Override
    public void controlFlow(Activity context, boolean show) {
        activity = context;
        // The switched account is replayed only when the float is shown. The flag is then cleared
        // so it is reported once.
        if (show && userChanged) {
            Logger.d("controlFlow.hasChangeUser");
            callback.onLoginSuccess(CommonBackLoginInfo.getInstance().userId,
                    CommonBackLoginInfo.getInstance().userName, loginInfo,
                    "1", null);
            userChanged = false;
        }

    }

    @Override
    public void onDestroy(Activity context) {
        // 请在Activity退出时，调用对应接口
        activity = context;
        if (OperateCenter.getInstance() == null) {

        } else {
            OperateCenter.getInstance().destroy();
        }
    }

    @Override
    public void roleLogin(final Activity context, final KKKGameRoleData roleData) {
        // The server id is converted to a string and sent from a new thread that prepares and runs
        // its own Looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                if (mOpeMng != null) {
                    OperateCenter.getInstance().setServer(
                            roleData.getServerId() + "");
                }
                Looper.loop();
            }
        }).start();

    }

    @Override
    public void roleCreate(Activity context, KKKGameRoleData roleData) {

    }

    @Override
    public void roleLevelUpdate(Activity context, KKKGameRoleData roleData) {

    }

    @Override
    public void reLogin(Activity context, SdkLoginInfo info) {
        activity = context;
        // Relogin runs the same flow as a first login.
        login(context, info);
    }

    @Override
    public String getUserId() {
        // Returns the shared CommonBackLoginInfo userId. Of the two login paths, only the
        // account-switch path here writes to it.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public String getChannelVersion() {
        return "2.30.0.33";
    }

    @Override
    public String getChannelName() {
        return "4399";
    }

}
