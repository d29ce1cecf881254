/*
 * Adapts the game-facing interfaces to a channel SDK reached through the YHSDK, YinHuUser and
 * YinHuPay singletons. init installs one listener that reports init, login-failure, payment and
 * exit outcomes as numeric states, plus separate callbacks for authentication, account switching
 * and quit confirmation, and translates them for the shared ImplCallback. login, charge, exit and
 * role submissions are requests whose outcomes come back only through that listener.
 * switchingLogin limits reLogin to one outstanding switch, and lastRoleData keeps the latest role
 * so a confirmed quit can report it again.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;

import com.songshu.sdk.IYHActivitySDKListener;
import com.songshu.sdk.InitResult;
import com.songshu.sdk.UserExtraData;
import com.songshu.sdk.YHLogger;
import com.songshu.sdk.YHPayParams;
import com.songshu.sdk.YHPayResult;
import com.songshu.sdk.YHSDK;
import com.songshu.sdk.plugin.YinHuPay;
import com.songshu.sdk.plugin.YinHuUser;
import com.songshu.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

public class YinHuChannel implements CommonInterface, IActivityCycle {
    /**
     * Latest activity; the switch-account callbacks pass it to login, and submitRoleData uses it
     * to look up the app name.
     */
    private Activity activity;
    /**
     * Assigned in init; every listener result is reported through it.
     */
    private ImplCallback callback;
    /**
     * Recorded by every submitRoleData call; onSureQuitResult resends it with type 5 before
     * reporting exit, and skips that when no role has been submitted.
     */
    KKKGameRoleData lastRoleData;
    /**
     * True from a reLogin switch request until any onResult or either onSwitchAccount callback
     * arrives; while it is true, further reLogin calls do nothing.
     */
    boolean switchingLogin;

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, final ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // SDK debug logging is turned off before the listener and init, independent of setDebug.
        YHLogger.DEBUG_MODES = false;
        YHSDK.getInstance().setSDKListener(new IYHActivitySDKListener() {
            @Override
            public void onResult(int state, String msg) {
                //包含登录，注销，支付回调
                Logger.d("IYHActivitySDKListener.onResult.code=" + state);
                // Any onResult clears switchingLogin whatever the state, so a login failure or a
                // payment result also re-enables reLogin.
                switchingLogin = false;
                // States 1 and 2 report init 0 and -1; 5 and 7 both report onLoginFail(-1); 8
                // reports exit 0; 10 and 11 report pay 0 and -2; 4 only logs, since login success
                // is reported from onAuthResult; other states are ignored.
                switch (state) {
                    case 1:
                        callback.initOnFinish(0, "init ok");
                        break;
                    case 2:
                        callback.initOnFinish(-1, "init err");
                        break;
                    case 4:
                        Logger.d("YHCode.CODE_LOGIN_SUCCESS");
                        break;
                    case 5:
                        callback.onLoginFail(-1);
                        break;
                    case 7:
                        callback.onLoginFail(-1);
                        break;
                    case 8:
                        callback.exitViewOnFinish(0, "游戏退出");
                        break;
                    case 10:
                        callback.onPayFinish(0);
                        break;
                    case 11:
                        callback.onPayFinish(-2);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onInitResult(InitResult result) {
                Logger.d("onInitResult");

            }

            @Override
            public void onLoginResult(String result) {

            }

            @Override
            public void onAuthResult(UToken uToken) {
                //登陆授权验证成功后返回，里面包括用户名，用户Id
                Logger.d("onAuthResult");
                YHLogger.getInstance().i("获取Token成功");
                YHLogger.getInstance().i("获取userid成功:" + uToken.getUserID());
                YHLogger.getInstance().i("获取username成功:" + uToken.getUsername());

                // Only the token goes into the JSON; the user id becomes a String by concatenation
                // with "", and the username is passed as the second argument.
                JSONObject map = new JSONObject();
                try {
                    map.put("token", uToken.getToken());
                    callback.onLoginSuccess(uToken.getUserID() + "", uToken.getUsername(), map, null, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onPayResult(YHPayResult result) {

            }

            @Override
            public void onKeyDowns(int keyCode, KeyEvent event) {

            }

            @Override
            public void onSwitchAccount() {
                // An SDK-side account switch clears the flag and starts a new login with the
                // stored activity; that login's result then arrives through onAuthResult or
                // onResult.
                switchingLogin = false;
                Logger.d("onSwitchAccount");
                //重新发送登录
                login(YinHuChannel.this.activity, null);

            }

            @Override
            public void onSwitchAccount(String s) {
                // Same handling as the no-argument overload; the string is only logged.
                switchingLogin = false;
                Logger.d("onSwitchAccount(String s) " + s);
                //重新发送登录
                login(YinHuChannel.this.activity, null);

            }

            @Override
            public void onLogout() {
                Logger.d("onLogout ");
            }

            @Override
            public void onSureQuitResult() {
                // The last submitted role is sent with type 5 before exit is reported.
                if (lastRoleData != null) {
                    submitRoleData(5, lastRoleData);
                }
                callback.exitViewOnFinish(0, "exit");
            }

            @Override
            public void onCancelQuitResult() {
                // Cancelling the quit reports -1 so the game keeps running.
                callback.exitViewOnFinish(-1, "继续游戏");
            }
        });

        // The listener is set before init so the init states reach it, and onCreate follows
        // immediately.
        YHSDK.getInstance().init(activity);
        YHSDK.getInstance().onCreate();
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        YinHuUser.getInstance().login();
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo info) {
        this.activity = activity;
        String pName = info.getProductName();
        // A non-null description replaces only the description field; the product name is still
        // sent as the name.
        if (info.getDes()!=null) {
            pName = info.getDes();
        }
        YHPayParams yhpayParams = new YHPayParams();
        yhpayParams.setBuyNum(1);//购买数量
        // The buy count and coin count are fixed at 1 and 100 whatever the order holds.
        yhpayParams.setCoinNum(100);//充值音币数量
        yhpayParams.setExtension(info.getCallBackInfo());//CP透传参数
        yhpayParams.setPrice(info.getAmount() / 100);//支付价格,单位：元
        yhpayParams.setProductId(info.getProductId());//商品iD
        yhpayParams.setProductName(info.getProductName());//商品名称
        yhpayParams.setProductDesc(pName);//商品描述
        yhpayParams.setRoleId(info.getRoleId());//角色ID
        // A non-numeric role level throws NumberFormatException here, which is not caught, so pay
        // is not called.
        yhpayParams.setRoleLevel(Integer.valueOf(info.getRoleLevel()));//角色等级
        yhpayParams.setRoleName(info.getRoleName());//角色名称
        yhpayParams.setServerId(info.getServerId());//服务器ID
        yhpayParams.setServerName(info.getServerName());
        yhpayParams.setVip(info.getVipLevel());//VIP等级
        YinHuPay.getInstance().pay(yhpayParams);
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Returns true at once; the player's choice arrives later through onSureQuitResult,
        // onCancelQuitResult or state 8.
        YinHuUser.getInstance().exit();
        return true;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;

        // Only the first reLogin requests a switch; later calls wait until a listener callback
        // clears the flag.
        if (!switchingLogin) {
            switchingLogin = true;
            YinHuUser.getInstance().switchLogin();
        }

    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * Only records the activity; no floating view is shown or hidden.
     */
    @Override
    public void controlFlow(Activity activity, boolean show) {
        this.activity = activity;

    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        YHSDK.getInstance().onDestroy();
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "2.4";
    }

    @Override
    public String getChannelName() {
        return "ss";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
        YHSDK.getInstance().onStart();
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        YHSDK.getInstance().onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        YHSDK.getInstance().onResume();
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        YHSDK.getInstance().onPause();
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        YHSDK.getInstance().onStop();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        YHSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent data) {
        this.activity = activity;
        YHSDK.getInstance().onNewIntent(data);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        submitRoleData(3, roleData);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        submitRoleData(2, roleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        submitRoleData(4, roleData);
    }

    /**
     * The switch sets the data type equal to type in every branch; the callers pass 3 for role
     * login, 2 for create, 4 for level-up and 5 on a confirmed quit.
     */
    private void submitRoleData(int type, KKKGameRoleData roleData) {
        // The role is stored before any parsing, so even a submission that throws becomes
        // lastRoleData.
        lastRoleData = roleData;
        UserExtraData userExtraData = new UserExtraData();
        switch (type) {
            case 1:
                userExtraData.setDataType(1);
                break;
            case 2:
                userExtraData.setDataType(2);
                break;
            case 3:
                userExtraData.setDataType(3);
                break;
            case 4:
                userExtraData.setDataType(4);
                break;
            case 5:
                userExtraData.setDataType(5);
                break;
            default:
                userExtraData.setDataType(type);
                break;
        }

        // Integer.valueOf on the server id and, below, on the money throws NumberFormatException,
        // which is not caught; it reaches the role method's caller, or onSureQuitResult, where it
        // skips exitViewOnFinish.
        userExtraData.setServerID(Integer.valueOf(roleData.getServerId()));
        userExtraData.setServerName(roleData.getServerName());    //服务器名称
        userExtraData.setRoleID(roleData.getRoleId());                    //角色ID
        userExtraData.setRoleName(roleData.getRoleName());             //角色名称
        userExtraData.setRoleLevel(roleData.getRoleLevel());
        userExtraData.setMoneyNum(Integer.valueOf(roleData.getUserMoney()));
        userExtraData.setMroleCTime(roleData.getRoleCTime());           //角色创建时间
        // The role game name is a fixed string, and the VIP level is sent in the others field.
        userExtraData.setRoleGameName("无");
        userExtraData.setOthers(roleData.getVipLevel());
        // The game name is looked up from the stored activity.
        userExtraData.setGameName(PhoneInfoUtil.getAppName(activity));//游戏名称

        YinHuUser.getInstance().submitExtraData(userExtraData);
    }
}
