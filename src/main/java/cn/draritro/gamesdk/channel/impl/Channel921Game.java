/*
 * Adapts the game's CommonInterface and IActivityCycle calls onto the SDKEntry singleton and turns
 * its callbacks into ImplCallback results. init must run first, because it stores the callback and
 * fetches sdkEntry, and login, charge, role upload and every lifecycle hook use sdkEntry. A login
 * hands its token to the callback inside a JSON object, while charge builds a flat map of order
 * and role fields for sdkEntry.pay. Role login, creation and level-up all go through
 * uploadRoleInfo with a different type code. Most calls overwrite the activity field, so it holds
 * the Activity most recently passed in.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.Utils;

import com.deepsea.login.LoginResult;
import com.deepsea.sdk.SDKEntry;
import com.deepsea.sdk.callback.InitCallback;
import com.deepsea.sdk.callback.LoginCallback;
import com.deepsea.sdk.callback.LogoutCallback;
import com.deepsea.sdk.callback.PayCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 921游戏,921
 * **/
public class Channel921Game implements CommonInterface, IActivityCycle {
    /**
     * Null until init assigns it, so every method that calls into it has init as a precondition.
     */
    SDKEntry sdkEntry;
    /**
     * Assigned only in init; every SDK result in this class is reported through it.
     */
    protected ImplCallback callback;
    protected Activity activity;
    @Override
    public void init(Activity activity, KKKGameInitInfo gameInitInfo, final ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        sdkEntry =SDKEntry.getSdkInstance();
        // Success maps to initOnFinish code 0, while failure and error both map to 1 with the same
        // message, so the caller cannot tell those two apart.
        sdkEntry.initSdk(this.activity, true, new InitCallback() {
            @Override
            public void onInitSuccess(int i, String s) {
                callback.initOnFinish(0, "初始化成功");
            }

            @Override
            public void onInitFailed(int i, String s) {
                callback.initOnFinish(1, "初始化失败");
            }

            @Override
            public void onInitError(String s) {
                callback.initOnFinish(1, "初始化失败");
            }
        },false);
        // Runs right after initSdk is called, without waiting for any init callback.
        sdkEntry.sdkOnCreate(this.activity);
        sdkEntry.setSDKLogoutListener(this.activity, new LogoutCallback() {
            @Override
            public void onLogoutSuccess() {

            }

            @Override
            public void onLogoutFailed() {

            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        // A success callback is checked again: only code 0 counts as a login, and any other code
        // reports -1 just as onLoginFailed and onLoginError do.
        sdkEntry.login(activity, new LoginCallback() {
            @Override
            public void onLoginSuccess(int i, LoginResult loginResult) {
                if(i == 0) {
                    String uid = loginResult.getUid();
                    String token = loginResult.getToken();
                    // The token goes into the extra JSON under "tokenid" and the uid is passed as
                    // the user id; the second argument is empty and the last two are null.
                    JSONObject extBuilder = new JSONObject();
                    try {
                        extBuilder.put("tokenid",token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onLoginSuccess(uid,"",extBuilder,null,null);
                }
                else {
                    callback.onLoginFail(-1);
                }
            }

            @Override
            public void onLoginFailed(int i, String s) {
                callback.onLoginFail(-1);
            }

            @Override
            public void onLoginError(String s) {
                callback.onLoginFail(-1);
            }
        });
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargInfo) {
        // Raw map of string keys; both uname and uid take getUserId(), which reads the shared
        // CommonBackLoginInfo singleton rather than anything stored in this class.
        HashMap ext = new HashMap<>();
        ext.put("uname", getUserId());
        ext.put("uid", getUserId());
        ext.put("role_id", chargInfo.getRoleId());
        ext.put("role_name", chargInfo.getRoleName());
        ext.put("role_level", chargInfo.getRoleLevel());
        ext.put("server_id", chargInfo.getServerId());
        ext.put("server_name", chargInfo.getServerName());
        ext.put("game_no", chargInfo.getOrderId());
        // The amount is sent unconverted as a string, so a getAmount() of 600 becomes "600";
        // game_no carries the game's order id and ext its callback info.
        ext.put("pay_money", "" + chargInfo.getAmount());
        ext.put("order_desc", Utils.getDes(chargInfo));
        ext.put("order_name", chargInfo.getProductName());
        ext.put("product_name", chargInfo.getProductName());
        ext.put("ext", chargInfo.getCallBackInfo());

        // Success reports 0; failure and error are both logged and report -2.
        sdkEntry.pay(ext,new PayCallback(){
            @Override
            public void onPaySuccess(int code, String msg) {
               callback.onPayFinish(0);
            }

            @Override
            public void onPayFailed(int code, String msg) {
                Logger.d("onPayFailed : code = "+code+" msg = "+msg);
                callback.onPayFinish(-2);
            }

            @Override
            public void onPayError(String msg) {
                Logger.d("onPayError : msg = "+msg);
                callback.onPayFinish(-2);
            }
        },activity);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        login(this.activity, sdkLoginInfo);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
        uploadRoleInfo( this.activity, kkkGameRoleData, 102);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
        uploadRoleInfo( this.activity, kkkGameRoleData, 101);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
        uploadRoleInfo( this.activity, kkkGameRoleData, 103);
    }

    /**
     * Returns false, as do getAdult and showPersonView, so no exit, adult-check or personal-center
     * screen is shown by this channel.
     */
    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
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
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * Matches showExitView returning false.
     */
    @Override
    public boolean hasExitView() {
        //没有退出页面
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isFlow) {
        this.activity = activity;
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;

    }

    /**
     * Reads the shared login singleton, so its value depends on whatever code filled
     * CommonBackLoginInfo.userId.
     */
    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "1.5.6";
    }

    @Override
    public String getChannelName() {
        return "921game";
    }

    @Override
    public void onStart(Activity activity) {
        // Each lifecycle hook records the activity and forwards it to the matching sdkEntry
        // method.
        this.activity = activity;
        sdkEntry.sdkOnStart(this.activity);
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        sdkEntry.sdkOnRestart(this.activity);
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        sdkEntry.sdkOnResume(this.activity);
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        sdkEntry.sdkOnPause(this.activity);
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        sdkEntry.sdkOnStop(this.activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        // Only the request code, result code and intent reach the SDK; the activity is recorded
        // but not passed.
        sdkEntry.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
        sdkEntry.sdkOnNewIntent(this.activity, intent);
    }

    /**
     * Passes the role fields positionally in the order uploadUserInfo takes them: type, activity,
     * role id, name, level, server id, server name, money, VIP level and role creation time.
     */
    private void uploadRoleInfo(Activity activity, KKKGameRoleData kkkGameRoleData, int type) {
        this.activity = activity;
        sdkEntry.uploadUserInfo(type,this.activity,
                kkkGameRoleData.getRoleId(),kkkGameRoleData.getRoleName(),
                kkkGameRoleData.getRoleLevel(),kkkGameRoleData.getServerId(),
                kkkGameRoleData.getServerName(),kkkGameRoleData.getUserMoney(),
                kkkGameRoleData.getVipLevel(),kkkGameRoleData.getRoleCTime()
        );
    }
}
