/*
 * Adapts the AnFeng SDK to the common channel interface. init registers one listener, and that
 * listener turns SDK login, account-change, logout and pay events into ImplCallback calls, so
 * nothing is reported until init has run. Most entry points refresh the activity field, and the
 * listener later reuses it to read the app id and to start a follow-up login. userId is filled on
 * login success and gates role-entry reporting, while reloginPending ties a reLogin request to the
 * next account-change event. Lifecycle calls are forwarded to the SDK's activity callbacks, and
 * role data is sent from short-lived background threads.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.anfeng.pay.AnFengSDK;
import com.anfeng.pay.entity.OrderInfo;
import com.anfeng.pay.inter.AnFengSDKListener;
import com.anfeng.pay.inter.RoleType;

import org.json.JSONException;
import org.json.JSONObject;

public class AnFengChannel implements CommonInterface, IActivityCycle, IApplication {

    /**
     * Assigned in init; every result reported by the listener goes through this reference.
     */
    ImplCallback callback;

    private Activity activity;
    /**
     * Holds the openId from the last onLoginSuccess; roleLogin reports nothing while it is null or
     * empty, and getUserId does not read it.
     */
    private String userId;
    // Set by reLogin so the next account change triggers a fresh login.
    private boolean reloginPending = false;

    @Override
    public void init(Activity activity, KKKGameInitInfo ecsGameProInitInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        try {
            // If sdkInit throws, the catch below is empty, so initOnFinish is not called in that
            // case.
            AnFengSDK.sdkInit(this.activity, new AnFengSDKListener() {
                @Override
                public void onInitSuccess() {
                    AnFengChannel.this.callback.initOnFinish(0, "\u521d\u59cb\u5316\u6210\u529f");
                }

                @Override
                public void onInitFailure(String s) {
                    AnFengChannel.this.callback.initOnFinish(-1, "\u521d\u59cb\u5316\u5931\u8d25");
                }

                @Override
                public void onLoginSuccess(String openId, String token) {
                    AnFengChannel.this.userId = openId;

                    // Payload for the caller: open_id, token, app_id turned into a string by
                    // appending it to an empty string, and platform_api_version 2. A JSONException
                    // is only printed and keeps whatever fields were already put.
                    JSONObject j = new JSONObject();
                    try {
                        j.put("open_id", openId);
                        j.put("token", token);
                        j.put("app_id", MetaDataUtil.getAnFengAppId(AnFengChannel.this.activity) + "");
                        j.put("platform_api_version", 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The openId is passed as both of the first two arguments, and the last two
                    // are null.
                    AnFengChannel.this.callback.onLoginSuccess(AnFengChannel.this.userId, AnFengChannel.this.userId, j, null, null);
                }

                @Override
                public void onLoginFailure(String s) {
                    // Failure and cancel both map to -1, so the caller cannot tell them apart.
                    AnFengChannel.this.callback.onLoginFail(-1);
                }

                @Override
                public void onLoginCancel() {
                    AnFengChannel.this.callback.onLoginFail(-1);
                }

                @Override
                public void onChangeUser() {
                    Logger.d("..onChangeUser");
                    // Without a pending reLogin, the account change is reported through
                    // reloginOnFinish. After reLogin, the flag is cleared before login runs on the
                    // stored activity, so only one change event is turned into a login.
                    if (!reloginPending) {
                        AnFengChannel.this.callback.reloginOnFinish(0, "\u7528\u6237\u5207\u6362\u8d26\u53f7");
                        Logger.d("..notice ReloginOnFinish");
                    } else {
                        reloginPending = false;
                        Logger.d("..notice login");
                        login(AnFengChannel.this.activity, null);
                    }
                }

                @Override
                public void onLogout() {
                    Logger.d("..onLogout  this is show exit view");
                    // The SDK logout event completes the exit started by showExitView, so it is
                    // reported as exitViewOnFinish with code 0.
                    AnFengChannel.this.callback.exitViewOnFinish(0, "\u6e38\u620f\u9000\u51fa");
                }

                @Override
                public void onPreventWallowQuery(String s) {

                }

                @Override
                public void onRealNameRegister(String s) {
                    Logger.d("anfen onRealNameRegister msg = " + s);
                }

                @Override
                public void onPaySuccess(String s) {
                    // Only success yields 0; failure, cancel and an order still under way all
                    // report -2.
                    AnFengChannel.this.callback.onPayFinish(0);
                }

                @Override
                public void onPayFailure(String s) {
                    AnFengChannel.this.callback.onPayFinish(-2);
                }

                @Override
                public void onPayCancel() {
                    AnFengChannel.this.callback.onPayFinish(-2);
                }

                @Override
                public void onPayUnderway(String s) {
                    AnFengChannel.this.callback.onPayFinish(-2);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void login(Activity activity, SdkLoginInfo mkkkSdkLoginInfo) {
        this.activity = activity;
        AnFengSDK.login(activity);
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        this.activity = activity;

        pay(activity, kkkGameChargeInfo);
    }

    protected void pay(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {

        // amount is divided by 100 to get whole units. With an integer amount of 600 and rate 10,
        // the description starts with 60 followed by the product name, and the price string below
        // becomes "6.00".
        String productDesc = kkkGameChargeInfo.getAmount() / 100 * kkkGameChargeInfo.getRate() + kkkGameChargeInfo.getProductName();
        String priceStr = kkkGameChargeInfo.getAmount() / 100 + ".00";
        AnFengSDK.pay(activity,
                new OrderInfo(kkkGameChargeInfo.getOrderId(), priceStr, kkkGameChargeInfo.getProductName(), productDesc),
                kkkGameChargeInfo.getChannelNotifyUrl());
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Returns true at once; the exit result arrives later through the listener's onLogout.
        AnFengSDK.logout(activity);
        Logger.d("showExitView call AnFengSDK.Logout");
        return true;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void setDebug(boolean isDebug) {
        if (isDebug) {
            Logger.DEBUG = true;
        } else {
            Logger.DEBUG = false;
        }
    }


    @Override
    public void reLogin(Activity activity, SdkLoginInfo kkkSdkLoginInfo) {
        this.activity = activity;
        // The flag has to be set before changeAccount, so that the resulting onChangeUser starts a
        // login instead of reporting reloginOnFinish.
        reloginPending = true;
        AnFengSDK.changeAccount(activity);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean b) {

    }

    @Override
    public void onDestroy(Activity activity) {
        AnFengSDK.getActivityCallbacks().onDestroy(activity);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData data) {
        // Role entry is only sent once a login in this instance has set userId. roleCreate and
        // roleLevelUpdate send without this check.
        if (!TextUtils.isEmpty(userId)) {
            sendRoleData(activity, data, RoleType.ENTER_GAME);
        }
    }

    /**
     * Each call starts a new thread that prepares a Looper before calling the SDK. Looper.loop()
     * then blocks for as long as that looper runs, so the thread stays alive after the data is
     * sent.
     */
    private void sendRoleData(final Activity activity, final KKKGameRoleData data, final RoleType roleType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                try {
                    // A roleLevel that is not an integer string throws NumberFormatException
                    // before the SDK is called, so that role update is printed and dropped.
                    AnFengSDK.setRoleData(activity,
                            roleType,
                            data.getRoleId(),
                            data.getRoleName(),
                            Integer.parseInt(data.getRoleLevel()),
                            data.getServerId(),
                            data.getServerName()
                    );
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData data) {
        sendRoleData(activity, data, RoleType.CREATE_ROLE);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {
        sendRoleData(activity, data, RoleType.ROLE_LEVELUP);
    }

    @Override
    public String getUserId() {
        // Reads the shared login info singleton, not the openId kept in userId.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "5.5.8";
    }

    @Override
    public String getChannelName() {
        return "anfan";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void initGamesApi(Application application) {
        // Takes the Application separately from init, which needs an Activity.
        AnFengSDK.init(application);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {

    }

    @Override
    public void onStart(Activity activity) {
        // Each lifecycle hook is passed straight to the SDK's activity callbacks with the same
        // arguments.
        AnFengSDK.getActivityCallbacks().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        AnFengSDK.getActivityCallbacks().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        AnFengSDK.getActivityCallbacks().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        AnFengSDK.getActivityCallbacks().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        AnFengSDK.getActivityCallbacks().onStop(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int i, int i1, Intent intent) {
        AnFengSDK.getActivityCallbacks().onActivityResult(activity, i, i1, intent);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        AnFengSDK.getActivityCallbacks().onNewIntent(activity, intent);
    }

}
