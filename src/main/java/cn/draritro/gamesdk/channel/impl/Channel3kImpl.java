/*
 * Adapts the 3k channel SDK, reached through the K3Manager singleton, to the common channel
 * interfaces. init packs the display options into a JSON string and registers a K3Callback that
 * turns the channel's init, login, switch, pay and exit events into ImplCallback calls; the other
 * methods mostly forward to K3Manager. Some state lives on the instance. userId is set by onLogin
 * and later sent with each charge. switchedUser is set by onSwitchUser and picks the reLogin path.
 * kkkInfo is captured by getOrderId and handed to setPayConfig in charge, so getOrderId has to
 * finish first. The handler receives fused-login failures and restores the previous session.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.inter.K3Callback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.channel.impl.k3.K3Manager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Channel3kImpl implements CommonInterface, IActivityCycle, IOrder {

    private boolean switchedUser;
    private JSONObject kkkInfo;
    protected ImplCallback callback;
    protected Activity activity;
    public String userId = null;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object. It is
     * handed to onLoginSuccess so the common layer can post the failure message back here.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 119: fused login failed, restore the previous session
            if (msg.what == 119
                    && msg.obj != null) {
                Logger.d("CommonSdkImpl3k 融合登录失败 Handler msg = " + msg.obj.toString());
                // If the message has no previousUserId, null is passed on. If parsing fails, state
                // stays 0.
                String previousUserId = null;
                int state = 0;
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    if (obj.has("previousUserId")) {
                        previousUserId = obj.getString("previousUserId");
                    }
                    state = obj.getInt("actionChannelLoginUserInfo");
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // This sits in finally, so the reset runs even when the message is not valid
                    // JSON or lacks actionChannelLoginUserInfo.
                    K3Manager.getInstance().resetPreviousSession(previousUserId, state);
                }
            }
        }

    };

    /**
     * Parses the init JSON string and passes the parsed object to K3Manager.handleInitInfo.
     */
    public static void sysInitInfo(String jsonString) {
        JSONObject jsonInit = null;
        try {
            jsonInit = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d("3k jsonInit = " + jsonInit.toString());
        K3Manager.getInstance().handleInitInfo(jsonInit);
    }

    @Override
    public void init(Activity context, KKKGameInitInfo initInfo, ImplCallback callback) {
        // The activity and callback are stored first because the K3Callback methods below report
        // through this.callback and read activity for the game id. The debug flag is set before
        // K3Manager.init so init runs with it.
        this.activity = context;
        this.callback = callback;
        K3Manager.getInstance().setDebug(initInfo.isDebug());
        JSONObject initOptions = new JSONObject();
        try {
            initOptions.put("isLandScape", initInfo.isLandScape()); // 横竖屏选项
            initOptions.put("hostModel", initInfo.getConfig().ipModel); // 测试还是正式
            initOptions.put("floatPosition", initInfo.getFloatPosition()); // 浮标位置
            initOptions.put("layoutLeft", initInfo.isLayoutLeft()); // false为右对齐框
            // The y position is stored as a string, while the other options keep their original
            // types.
            initOptions.put("yLacation", String.valueOf(initInfo.getyLocation())); // 浮标y坐标
        } catch (JSONException e) {
            e.printStackTrace();
        }
        K3Manager.getInstance().init(context, new K3Callback() {

            @Override
            public void onInit(int code, String msg) {
                Channel3kImpl.this.callback.initOnFinish(code, msg);
            }

            @Override
            public void onLogin(int code, String msg) {
                // Any login clears switchedUser, so the next reLogin takes the plain
                // K3Manager.reLogin path unless another switch happens.
                switchedUser = false;
                Logger.d("onLogin code : " + code + " , msg : " + msg);
                JSONObject userJsonObj = new JSONObject();
                String isSwitchAccountLogin = null;
                try {

                    // msg must be JSON holding all six keys. A missing key throws, which leaves
                    // userJsonObj partly filled and isSwitchAccountLogin null, but onLoginSuccess
                    // is still called below.
                    JSONObject json = new JSONObject(msg);
                    userId = json.getString("user_id");
                    String time = json.getString("time");
                    String sign = json.getString("sign");
                    int reg_type = json.getInt("reg_type");
                    String phone = json.getString("phone");
                    boolean iSSL = json.getBoolean("is_switch_account_login");
                    // isSwitchAccountLogin stays null for a normal login and becomes "1" for a
                    // switch-account login.
                    if (iSSL) {
                        isSwitchAccountLogin = "1";
                    }
                    CommonBackLoginInfo.getInstance().isChangeUser = iSSL;
                    if (!TextUtils.isEmpty(phone)) {
                        CommonBackLoginInfo.getInstance().phone = phone;
                        CommonBackLoginInfo.getInstance().is_bind_phone_channel = 1;
                    }
                    // A positive age from K3Manager counts as real-name verified. Zero or a
                    // negative age leaves is_realname untouched.
                    int age = K3Manager.getInstance().getUserAge();
                    if (age > 0) {
                        CommonBackLoginInfo.getInstance().is_realname = 1;
                    }
                    userJsonObj.put("uid", userId);
                    userJsonObj.put("time", time);
                    userJsonObj.put("sign", sign);
                    userJsonObj.put("reg_type", reg_type);
                    userJsonObj.put("channel", getChannelName());
                    userJsonObj.put("game_id", MetaDataUtil.getGameId(activity));
                    // Both branches ask for the last login to be reset. A switch-account login
                    // sends isLoginFailCallBack false and action 1, and a normal login sends true
                    // and action 2. The handler reads a key of the same name back as the state it
                    // passes to resetPreviousSession.
                    if (iSSL) {
                        userJsonObj.put("isLoginFailCallBack", false);
                        userJsonObj.put("isResetLastLoginUserInfo", true);
                        userJsonObj.put("actionChannelLoginUserInfo", 1);
                    } else {
                        userJsonObj.put("isLoginFailCallBack", true);
                        userJsonObj.put("isResetLastLoginUserInfo", true);
                        userJsonObj.put("actionChannelLoginUserInfo", 2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The handler goes along with the login result so that a later failure can be
                // posted back as message 119.
                Channel3kImpl.this.callback.onLoginSuccess(userId, "", userJsonObj,
                        isSwitchAccountLogin, handler);
            }

            @Override
            public void onSwitchUser(int code, String msg) {
                Logger.d("onSwitchUser code : " + code + " , msg : " + msg);
                if (code == 1) {// 只有成功才返回给KKKSDK

                    // Setting the flag makes the next reLogin open the LoginChoose screen with
                    // auto-login cancelled.
                    switchedUser = true;
                    Channel3kImpl.this.callback.reloginOnFinish(0, "修改密码成功");
                }
            }

            @Override
            public void onPayFinish(int code, String msg) {
                Logger.d("onPayFinish code : " + code + " , msg : " + msg);
                Channel3kImpl.this.callback.onPayFinish(code);
            }

            @Override
            public void onExit(int code, String msg) {
                // Code 0 is reported as exit (0); every other code is reported as continue (2).
                if (code == 0) {
                    Channel3kImpl.this.callback.exitViewOnFinish(0, "退出游戏");

                } else {
                    Channel3kImpl.this.callback.exitViewOnFinish(2, "继续游戏");
                }

            }

        }, initOptions.toString());

    }

    @Override
    public void onStart(Activity context) {

    }

    @Override
    public void onRestart(Activity context) {

    }

    @Override
    public void onResume(Activity context) {

    }

    @Override
    public void onPause(Activity context) {

    }

    @Override
    public void onStop(Activity context) {

    }

    @Override
    public void onActivityResult(Activity context, int requestCode,
                                 int resultCode, Intent data) {
        K3Manager.getInstance().onActivityResult(context, requestCode,
                resultCode, data);

    }

    @Override
    public void onNewIntent(Activity context, Intent intent) {

    }

    @Override
    public void login(Activity context, SdkLoginInfo info) {
        this.activity = context;
        K3Manager.getInstance().login(context);
    }

    @Override
    public void reLogin(Activity context, SdkLoginInfo info) {
        this.activity = context;
        if (switchedUser) {
            // 取消自动登录，并重新启动登录界面
            Map<String, String> fragmentConfig = new HashMap<String, String>();
            fragmentConfig.put("showFragment", "LoginChoose");
            fragmentConfig.put("isCancelAutoLogin", "true");
            K3Manager.getInstance().reLoginWithParams(context, fragmentConfig);
        } else {
            K3Manager.getInstance().reLogin(context);
        }

    }

    @Override
    public void charge(Activity context, KKKGameChargeInfo chargeInfo) {
        this.activity = context;
        Logger.d("3k pay");

        // kkkInfo holds the "kkk" object from the most recent getOrderId response. It is null if
        // that response lacked the key, failed to parse, or no order was requested.
        K3Manager.getInstance().setPayConfig(kkkInfo);

        Bundle mBundle = new Bundle();
        mBundle.putString("out_order_id", chargeInfo.getOrderId());// 订单号
        mBundle.putString("uid", userId);// 用户ID
        // The amount is passed through unchanged as a decimal string, so 600 becomes "600".
        mBundle.putString("fee", String.valueOf(chargeInfo.getAmount()));// 金额
        mBundle.putString("server_id", chargeInfo.getServerId());// 游戏的服务器ID
        mBundle.putString("server_name", chargeInfo.getServerName());// 游戏的服务器名称
        mBundle.putString("role_id", chargeInfo.getRoleId());// 游戏内角色ID
        // The order id is sent twice, as out_order_id and as callback_info.
        mBundle.putString("callback_info", chargeInfo.getOrderId());// 回调信息
        mBundle.putString("notify_url", chargeInfo.getChannelNotifyUrl());// 充值回调URL
        // The timestamp is in milliseconds since the epoch.
        mBundle.putString("timestamp", "" + System.currentTimeMillis());
        K3Manager.getInstance().pay(context, mBundle);

    }

    @Override
    public boolean showExitView(Activity context) {
        this.activity = context;
        K3Manager.getInstance().showExit(context);
        // Always true; the user's choice arrives later through onExit.
        return true;
    }

    @Override
    public boolean getAdult(Activity context) {
        this.activity = context;
        return false;
    }

    @Override
    public void setDebug(boolean debug) {
        K3Manager.getInstance().setDebug(debug);

    }

    @Override
    public boolean showPersonView(Activity context) {
        this.activity = context;
        K3Manager.getInstance().showPersonView(context);
        return true;
    }

    @Override
    public void controlFlow(Activity context, boolean show) {
        K3Manager.getInstance().controlFlow(context, show);

    }

    @Override
    public void onDestroy(Activity context) {
        // Tears down K3Manager, then blanks the stored 3k_uid preference with a synchronous
        // commit. Any exception in these steps is swallowed.
        try {
            K3Manager.getInstance().onDestroy(context);
            SharedPreferences mSharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = mSharedPreferences.edit();// 获取编辑器
            editor.putString("3k_uid", "");
            editor.commit();
        } catch (Exception e) {

        }

    }

    @Override
    public void roleLogin(Activity context, KKKGameRoleData roleData) {
        if (TextUtils.isEmpty(userId)) {
        }
    }

    @Override
    public void roleCreate(Activity context, KKKGameRoleData roleData) {

    }

    @Override
    public void roleLevelUpdate(Activity context, KKKGameRoleData roleData) {

    }

    @Override
    public String getUserId() {
        // Returns the shared CommonBackLoginInfo userId, not the userId field that onLogin sets.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return K3Manager.getInstance().getVersionName();
    }

    @Override
    public String getChannelName() {
        return "3k";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    public static int getUserAge() {
        return K3Manager.getInstance().getUserAge();
    }

    @Override
    public void getOrderId(Activity context, KKKGameChargeInfo payData, IRequestCallback getOrderIdreuqestCallback) {
        // kkkInfo is cleared before the request so a charge cannot reuse the pay config of an
        // earlier order.
        kkkInfo = null;
        callback.getOrderId(null, payData, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo result) {
                // Empty data skips parsing. The caller's callback receives the result in every
                // case, whether or not "kkk" was found.
                if (!TextUtils.isEmpty(result.data)) {
                    try {
                        JSONObject jsonData = new JSONObject(result.data);
                        if (jsonData.has("kkk")) {
                            kkkInfo = jsonData.getJSONObject("kkk");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                getOrderIdreuqestCallback.onResponse(result);
            }
        });

    }

}
