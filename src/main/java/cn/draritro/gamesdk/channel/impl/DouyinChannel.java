/*
 * Adapts SsGameApi to the shared CommonInterface, with IApplication and IActivityCycle hooks for
 * application start-up and for activity resume and pause. initGamesApi runs with the Application,
 * reads three metadata values and initialises the SDK. init only stores the ImplCallback and
 * reports success, so both must run before login or payment. Login and account change share one
 * status listener that reports through the stored callback, and charge maps each pay result to 0
 * or -2.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.Utils;

import com.ss.union.game.sdk.SdkParamsConfig;
import com.ss.union.game.sdk.SsGameApi;
import com.ss.union.gamecommon.netlib.HttpException;
import com.ss.union.login.sdk.LogoutCallback;
import com.ss.union.login.sdk.StatusCallback;
import com.ss.union.sdk.pay.PayRequestData;
import com.ss.union.sdk.pay.SSPayCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DouyinChannel implements CommonInterface,IActivityCycle,IApplication {

    /**
     * Set only in initGamesApi from application metadata and passed to the SDK config builder.
     */
    private String appIdSp,appId,gamePrivateKey;



    /**
     * Stored by init. Every SDK listener here reports through it, so it must be set before login
     * or charge.
     */
    protected ImplCallback callback;

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(final Activity activity, KKKGameInitInfo kKkGameInitInfo, ImplCallback callback) {
        // Always reports code 0 and makes no SDK call itself.
        this.callback =callback;
        // SDK 本身在 initGamesApi 中初始化
        this.callback.initOnFinish(0,"初始化成功");
    }

    @Override
    public void login(final Activity activity, SdkLoginInfo sdkLoginInfo) {
        // The result arrives in statusCallback, the same listener that reLogin uses.
        SsGameApi.tryLogin(activity, 2, statusCallback);
    }

    @Override
    public void charge(Activity activity, final KKKGameChargeInfo chargeInfo) {
        // The order id, the Utils.getDes description and getAmount() go straight to the SDK, with
        // no separate server signing step.
        SsGameApi.tryPay(activity, new PayRequestData(chargeInfo.getOrderId(),Utils.getDes(chargeInfo),chargeInfo.getAmount()), new SSPayCallback() {
                    @Override
                    public void onPayResult(int code, String message) {
                        // Only code 0 counts as success; every other code becomes -2.
                        if (code == 0) {
                            // SSY 支付成功
                            callback.onPayFinish(0);
                        } else {
                            // SSY 支付失败
                            callback.onPayFinish(-2);

                        }
                    }
                }
        );
    }

    @Override
    public boolean showExitView(Activity activity) {
        return false;
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public void setDebug(boolean b) {

    }

    @Override
    public String getChannelVersion() {
        return "3.4.4";
    }

    @Override
    public String getChannelName() {
        return "douyin";
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        // Account change reports through the same statusCallback as login.
        SsGameApi.tryChangeAccount(activity, statusCallback);
    }

    // SSY 登录的回调

    private StatusCallback statusCallback = new StatusCallback() {
        // accessToken is sent both as open_id and as the user id, while mUserId, isNewUser and
        // isAdult are not used. String concatenation turns a null token into the text "null".
        @Override
        public void onSuccess(String mUserId, long isNewUser, String accessToken, int isAdult) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("open_id", accessToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onLoginSuccess(accessToken+"", "", jsonObject,null,null);

        }

        @Override
        public void onException(Exception e) {
            // Any exception from the SDK maps to onLoginFail(-1).
            callback.onLoginFail(-1);

        }
    };

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean b) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }



    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Forwards activity resume and pause to the SDK; the other lifecycle hooks do nothing.
        SsGameApi.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SsGameApi.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int i, int i1, Intent intent) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }



    // SSY 登出的回调
    private LogoutCallback logoutCallback = new LogoutCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(HttpException e) {

        }
    };

    @Override
    public void initGamesApi(Application application) {
        // Must run with the Application before any other call, because SsGameApi.init needs the
        // keys read here.
        appId = MetaDataUtil.getAppIdSting(application);
        appIdSp = MetaDataUtil.getAppIdSpString(application);
        gamePrivateKey =  MetaDataUtil.getGamePrivateKey(application);

        // appId and gamePrivateKey fill the builder's ForOne slots, and appIdSp fills the DouYin
        // client key.
        SsGameApi.init(application,new SdkParamsConfig.Builder()
                .buildClientKeyForOne(appId)
                .buildPayKeyForOne(gamePrivateKey)
                .buildClientKeyForDouYin(appIdSp)
                .build());
    }
    @Override
    public void attachBaseContext(Application application, Context context) {

    }

}
