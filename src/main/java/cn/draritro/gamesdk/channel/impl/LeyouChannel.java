/*
 * Wraps the Moge SDK's MGSDKManager for the common channel interface and the activity lifecycle
 * interface. init fetches the manager, starts it, reports success and registers logout and
 * switch-account listeners. Every other method uses the stored sdkManager, so init has to run
 * first or they throw. Login, payment and exit hand SDK results to the ImplCallback, role events
 * go through uploadRoleData, and each lifecycle event is forwarded to the manager.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.moge.sdk.MGSDKManager;
import com.moge.sdk.bean.RoleInfo;
import com.moge.sdk.listener.LoginResult;
import com.moge.sdk.listener.OnExitListener;
import com.moge.sdk.listener.OnLoginListener;
import com.moge.sdk.listener.OnPaymentListener;
import com.moge.sdk.listener.OnSwitchAccountListener;
import com.moge.sdk.listener.OnUserLogoutListener;
import com.moge.sdk.listener.PaymentResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LeyouChannel implements CommonInterface, IActivityCycle {
    private Activity activity;
    private MGSDKManager sdkManager;
    private ImplCallback callback;

    @Override
    public void init(Activity context, KKKGameInitInfo kkkGameInitInfo, ImplCallback implCallback) {
        this.activity = context;
        this.callback = implCallback;
        sdkManager = MGSDKManager.getInstance(context);
        sdkManager.init(context);
        // onCreate is called here because the lifecycle interface has no create callback; init is
        // the one place that stands in for it.
        sdkManager.onCreate();
        // Success is reported before the listeners below are registered and without waiting for
        // the SDK.
        callback.initOnFinish(0, "初始化成功");
        // A logout started from the SDK's floating button is reported to the game as an account
        // switch; a failed logout is only logged.
        sdkManager.setUserLogoutListener(new OnUserLogoutListener() {
            @Override
            public void onLogoutSuccess(int code, String msg) {
                Logger.d("浮标注销成功,code = " + code + " msg = " + msg);
                callback.reloginOnFinish(0, "浮标切换账号成功, 登录界面已打开");
            }

            @Override
            public void onLogoutFailure(int code, String msg) {
                Logger.d("浮标注销失败,code = " + code + " msg = " + msg);
            }
        });
        // Switch-account results are only logged; nothing reaches the game from this listener.
        sdkManager.setSwitchAccountListener(new OnSwitchAccountListener() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Logger.d("onSuccess");
            }

            @Override
            public void onFailure(int code, String msg) {
                Logger.d("onFailure");
            }

            @Override
            public void onCancel() {
                Logger.d("onCancel");
            }
        });
    }

    @Override
    public void login(Activity context, SdkLoginInfo kkkLoginCallBack) {
        this.activity = context;
        sdkManager.login(context, true, new OnLoginListener() {
            @Override
            public void onLoginSuccess(LoginResult loginResult) {
                Logger.d("登陆成功回调");
                Logger.d("userName = " + loginResult.username + " timeStamp =" +
                        loginResult.logintime + " tokenKey = " + loginResult.memkey + " sign = " + loginResult.sign);
                JSONObject loginJson = null;
                try {
                    // Only username and memkey go into the login JSON, and the username also
                    // serves as the user id; the login time and sign are just logged.
                    loginJson = new JSONObject();
                    loginJson.put("username", loginResult.username);
                    loginJson.put("memkey", loginResult.memkey);
                    callback.onLoginSuccess(loginResult.username, "", loginJson, null, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoginFailure(int code, String msg) {
                Logger.d("登陆失败, code = " + code + " msg = " + msg);
                callback.onLoginFail(-1);
            }
        });
    }

    @Override
    public void charge(Activity context, KKKGameChargeInfo chargeInfo) {
        this.activity = context;
        // The amount is divided by 100 before it becomes a string, so 600 is sent as 6 in the
        // SDK's unit.
        sdkManager.pay(context, chargeInfo.getRoleId(), chargeInfo.getRoleName(), chargeInfo.getRoleLevel(), String.valueOf(chargeInfo.getAmount() / 100), chargeInfo.getServerId(), chargeInfo.getProductName(), chargeInfo.getDes(), chargeInfo.getCallBackInfo(), new OnPaymentListener() {
            @Override
            public void onPaySuccess(PaymentResult result) {
                Logger.d("充值成功");
                callback.onPayFinish(0);
            }

            @Override
            public void onPayFailure(int code, String money, String msg) {
                Logger.d("充值失败,code = " + code + " money = " + money + " msg = " + msg);
                callback.onPayFinish(-2);
            }
        });
    }

    @Override
    public void reLogin(Activity context, SdkLoginInfo kkkLoginCallBack) {
        this.activity = context;
        // The logout must come before login so that the login view opens for a fresh account.
        sdkManager.logout();//重新登录前，先登出
        //打开登录界面
        login(context, kkkLoginCallBack);
    }

    @Override
    public boolean showExitView(Activity context) {
        this.activity = context;
        // Only onSuccess tells the game to exit; onFailure is just logged.
        sdkManager.exit(context, new OnExitListener() {
            @Override
            public void onSuccess() {
                Logger.d("退出游戏");
                callback.exitViewOnFinish(0, "退出游戏");
            }

            @Override
            public void onFailure() {
                Logger.d("退出失败");
            }
        });
        return true;
    }

    @Override
    public boolean getAdult(Activity context) {
        this.activity = context;
        return false;
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public boolean showPersonView(Activity context) {
        this.activity = context;
        return false;
    }

    @Override
    public void controlFlow(Activity context, boolean isFlow) {
    }

    @Override
    public void onDestroy(Activity context) {
        this.activity = context;
        sdkManager.onDestroy();
    }

    @Override
    public void roleLogin(Activity context, KKKGameRoleData kkkGameRoleData) {
        this.activity = context;
        uploadRoleData(context, kkkGameRoleData, false);
    }

    /**
     * Fills a RoleInfo from the role data, with an empty balance, and sends it through
     * updateGameRoleData. isCreateRole is true only when called from roleCreate, which is the only
     * thing telling the three role events apart.
     */
    private void uploadRoleData(Activity context, KKKGameRoleData kkkGameRoleData, boolean isCreateRole) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setCreateRole(isCreateRole);
        roleInfo.setPartyName(kkkGameRoleData.getPartyName());
        roleInfo.setRoleBalance("");
        roleInfo.setRoleCreateTime(kkkGameRoleData.getRoleCTime());
        roleInfo.setRoleID(kkkGameRoleData.getRoleId());
        roleInfo.setRoleLevel(kkkGameRoleData.getRoleLevel());
        roleInfo.setRoleName(kkkGameRoleData.getRoleName());
        roleInfo.setServerID(kkkGameRoleData.getServerId());
        roleInfo.setServerName(kkkGameRoleData.getServerName());
        roleInfo.setVipLevel(kkkGameRoleData.getVipLevel());
        sdkManager.updateGameRoleData(context, roleInfo);
    }

    @Override
    public void roleCreate(Activity context, KKKGameRoleData kkkGameRoleData) {
        this.activity = context;
        uploadRoleData(context, kkkGameRoleData, true);
    }

    @Override
    public void roleLevelUpdate(Activity context, KKKGameRoleData kkkGameRoleData) {
        this.activity = context;
        uploadRoleData(context, kkkGameRoleData, false);
    }

    @Override
    public String getUserId() {
        // This channel keeps no user id and always answers null.
        return null;
    }

    @Override
    public String getChannelVersion() {
        return "2.3.1";
    }

    @Override
    public String getChannelName() {
        return "leyou";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
        // Each lifecycle call records the activity and then calls the matching sdkManager method,
        // so these calls need init to have run first.
        sdkManager.onStart();
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        sdkManager.onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        sdkManager.onResume();
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        sdkManager.onPause();
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        sdkManager.onStop();
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        this.activity = act;
        // Request code, result code and intent are passed on unchanged, while the activity itself
        // is not handed to the SDK.
        sdkManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity act, Intent intent) {
        this.activity = act;
        sdkManager.onNewIntent(intent);
    }
}
