/*
 * Connects CommonInterface, IActivityCycle and IOrder to the YYReleaseSDK singleton through one
 * shared ICallback. That callback receives the SDK's asynchronous results and relays them to the
 * ImplCallback stored by init. Role data from roleLogin, roleCreate and roleLevelUpdate is cached
 * and turned into a GameInfo by buildGameInfo, which sends fixed "1" values while inGame is false.
 * Charging takes two steps: getOrderId asks the host for a unified order and keeps the returned
 * sign, then charge builds the pay request around that sign. Logging out clears inGame, and the
 * SDK's logoutSuccess then starts a fresh login.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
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
import cn.draritro.gamesdk.base.util.Logger;

import com.yaoyue.release.ICallback;
import com.yaoyue.release.YYReleaseSDK;
import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.GamePayInfo;
import com.yaoyue.release.model.UserInfoModel;

import org.json.JSONException;
import org.json.JSONObject;

public class YyReleaseChannel implements CommonInterface, IActivityCycle, IOrder {
    private Activity activity;
    private ImplCallback callback;
    private SdkLoginInfo loginInfo;
    private KKKGameRoleData roleData;
    /**
     * Becomes true in roleLogin and roleCreate and false in reLogin and logoutSuccess.
     * buildGameInfo reads it to choose between real role data and the fixed values.
     */
    private boolean inGame = false;
    private String appId;
    private String userId;
    /**
     * Set only by getOrderId: the sign from ext_channel_resp, or "" when that object is absent. It
     * stays null until the first order response and is read by buildPayInfo.
     */
    private String sign;

    /**
     * One instance is handed to every SDK call, so each method here can be the result of any
     * earlier request. onError tells them apart only by its code.
     */
    private ICallback sdkCallback = new ICallback() {
        @Override
        public void initSuccess() {
            // Success and failure of init arrive separately: here, or through onError with code 1.
            callback.initOnFinish(0, "初始化成功");
        }

        @Override
        public void loginSuccess(UserInfoModel model) {
            Logger.d("loginSuccess platformId : " + model.pid
                    + " , appId : " + model.appId );
            // ext carries the session id, platform id and app id together with a fixed
            // platform_api_version of 4. onLoginSuccess is outside the try, so it still runs if a
            // put fails.
            appId = model.appId;
            userId = model.id;
            JSONObject ext = new JSONObject();
            try {
                ext.put("sessionId", model.sessionId);
                ext.put("platformId", model.pid);
                ext.put("appId", model.appId);
                ext.put("platform_api_version", 4);
            }catch (JSONException e){
                e.printStackTrace();
            }
            callback.onLoginSuccess(model.id,model.userName , ext, null, null);
        }

        @Override
        public void setGameInfoSuccess(String timestamp) {
            Logger.d("角色进入游戏成功 timestamp : " + timestamp);
        }

        @Override
        public void createRoleSuccess() {
        }

        @Override
        public void logoutSuccess() {
            Logger.d("切换账号");
            // Clearing inGame here means any GameInfo built before the next role login carries the
            // fixed values. The new login uses the last recorded activity.
            inGame = false;
            login(activity, loginInfo);
        }

        @Override
        public void paySuccess(String message) {
            Logger.d("paySuccess , msg : " + message);
            // Only the success path reports 0. A payment error arrives through onError with code 3
            // and is reported as -2.
            callback.onPayFinish(0);
        }

        @Override
        public void onError(int code, String msg) {
            Logger.d("onError code : " + code + " , msg : " + msg);
            // Codes 1, 2 and 3 map to init failure, login failure and payment result -2. For
            // example, onError(3, msg) gives onPayFinish(-2). Any other code is only logged.
            switch (code) {
                case 1:
                    callback.initOnFinish(-1, "初始化失败");
                    break;
                case 2:
                    callback.onLoginFail(-1);
                    break;
                case 3:
                    callback.onPayFinish(-2);
                    break;
            }
        }

        @Override
        public void exitSuccess() {
            // Reports exit code 0 to the host before logging, and exit is reported only through
            // this method.
            callback.exitViewOnFinish(0, "退出游戏");
            Logger.d("sdk资源释放成功");

        }
    };

    @Override
    public void init(Activity paramActivity, KKKGameInitInfo paramGameInitInfo, ImplCallback implCallback) {
        activity = paramActivity;
        callback = implCallback;
        // The SDK's onCreate runs before sdkInit on every init call. The init result arrives later
        // through initSuccess or onError.
        YYReleaseSDK.getInstance().onCreate(activity);
        YYReleaseSDK.getInstance().sdkInit(paramActivity, sdkCallback);
    }


    @Override
    public void login(Activity paramActivity, SdkLoginInfo loginInfo) {
        activity = paramActivity;
        // The result comes back through loginSuccess or onError code 2. The loginInfo argument is
        // not stored.
        YYReleaseSDK.getInstance().sdkLogin(paramActivity, sdkCallback);// 调用登录接口
    }

    @Override
    public void charge(Activity paramActivity, KKKGameChargeInfo chargeInfo) {
        activity = paramActivity;
        // The pay request uses the cached roleData and the sign stored by the latest getOrderId.
        // If no role has entered the game, the role fields are all "1".
        YYReleaseSDK.getInstance().doPay(paramActivity,buildGameInfo(roleData),buildPayInfo(chargeInfo),sdkCallback);
    }

    @Override
    public void reLogin(Activity paramActivity, SdkLoginInfo loginInfo) {
        activity = paramActivity;
        // inGame is cleared before buildGameInfo runs, so the logout request always carries the
        // fixed "1" values. The next login is started by logoutSuccess, not here.
        inGame = false;
        YYReleaseSDK.getInstance().onSdkLogOut(paramActivity, buildGameInfo(roleData), sdkCallback);
    }

    @Override
    public boolean showExitView(Activity paramActivity) {
        activity = paramActivity;
        YYReleaseSDK.getInstance().onSdkExit(paramActivity,buildGameInfo(roleData),sdkCallback);
        // false is returned even though the SDK exit is started. Its outcome comes back through
        // exitSuccess.
        return false;
    }

    @Override
    public boolean getAdult(Activity paramActivity) {
        activity = paramActivity;
        return false;
    }

    @Override
    public void setDebug(boolean debug) {
    }

    @Override
    public boolean showPersonView(Activity paramActivity) {
        activity = paramActivity;
        return false;
    }

    @Override
    public void controlFlow(Activity paramActivity, boolean paramBoolean) {
        activity = paramActivity;
    }

    @Override
    public void onDestroy(Activity paramActivity) {
        activity = paramActivity;
        // Destroy is forwarded to the SDK together with the activity.
        YYReleaseSDK.getInstance().onSdkDestory(paramActivity);
    }

    //支付
    private GamePayInfo buildPayInfo(KKKGameChargeInfo chargeInfo){
        Logger.d(" getGamePayInfo sign : " + sign);
        GamePayInfo info = new GamePayInfo();
        // The amount goes into the request as a string: for example, 6 becomes "6".
        info.setMoney(chargeInfo.getAmount() + "");
        info.setCpOrderId(chargeInfo.getOrderId());
        info.setExtInfo(chargeInfo.getCallBackInfo());// 透传字段
        info.setNotifyUrl(chargeInfo.getChannelNotifyUrl());
        // TextUtils.isEmpty treats null and "" alike. The product id set on the charge info's
        // ProductIdCp field wins whenever it has any text, and the general product id is used
        // otherwise.
        if (!TextUtils.isEmpty(chargeInfo.getProductIdCp())) {
            info.setProductId(chargeInfo.getProductIdCp());
        } else {
            info.setProductId(chargeInfo.getProductId());
        }

        // Every order is sent as a single unit; the amount above carries the full price.
        info.setProductCount(1);//购买数量
        info.setProductName(chargeInfo.getProductName());
        // This is the value kept by getOrderId, so it is null if no order was requested and "" if
        // the last response had no ext_channel_resp.
        info.setSign(sign);//统一下单接口返回的 sign 字段
        return info;
    }

    private GameInfo buildGameInfo(KKKGameRoleData roleData){
        GameInfo info = new GameInfo();
        Logger.d("enterGame : " + inGame);
        // The server id fills both the zone id and the server id in the real-data branch.
        if(inGame) {
            info.setZoneId(roleData.getServerId());
            info.setZoneName(roleData.getServerName());
            info.setRoleId(roleData.getRoleId());
            info.setRoleName(roleData.getRoleName());
            info.setRoleLevel(roleData.getRoleLevel());
            info.setServerId(roleData.getServerId());
            info.setVipLevel(roleData.getVipLevel());
        }else{
            info.setZoneId("1");
            info.setZoneName("1");
            info.setRoleId("1");//角色ID, 如果没有，默认roleId=1
            info.setRoleName("1");
            info.setRoleLevel("1");
            info.setServerId("1");
            info.setVipLevel("1");
        }
        return info;
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
        roleData = kkkGameRoleData;
        inGame = true;
        // roleData and inGame are set before buildGameInfo, so this call reports the real role.
        // The true argument is passed to setGameInfo unchanged.
        YYReleaseSDK.getInstance().setGameInfo(activity,buildGameInfo(roleData),true,sdkCallback);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
        roleData = kkkGameRoleData;
        inGame = true;
        // Like roleLogin, a new role also marks the player as in game, so later charges carry its
        // data.
        YYReleaseSDK.getInstance().createRole(activity,buildGameInfo(roleData),sdkCallback);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
        roleData = kkkGameRoleData;
        // inGame is left unchanged here, so a level update before any role login or creation still
        // sends the fixed "1" values.
        YYReleaseSDK.getInstance().levelUpdate(activity,buildGameInfo(roleData));
    }

    @Override
    public void getOrderId(Activity activity, final KKKGameChargeInfo chargeInfo, final IRequestCallback requestCallback) {
        // The host's unified-order request is sent with a null activity and its result is wrapped.
        // For example, data {"ext_channel_resp":{"sign":"s1"}} sets state true and sign "s1". If
        // ext_channel_resp has no sign, state is true and the previous sign is kept. Data without
        // that key, or null or empty data, sets state false and sign "".
        callback.getOrderId(null, chargeInfo, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                // 统一下单结果
                try {
                    if (resultInfo != null && !TextUtils.isEmpty(resultInfo.data)) {
                        Logger.d("yxf resultInfo = " + resultInfo.data);
                        JSONObject jsonObject = new JSONObject(
                                resultInfo.data);
                        if (jsonObject.has("ext_channel_resp")) {
                            chargeInfo.setState(true);
                            jsonObject = jsonObject
                                    .getJSONObject("ext_channel_resp");
                            if (jsonObject.has("sign")) {
                                sign = jsonObject.getString("sign");
                                Logger.d("sign = " + sign);
                            }
                        } else {
                            chargeInfo.setState(false);
                            sign = "";
                        }
                    } else {
                        chargeInfo.setState(false);
                        sign = "";
                    }
                    // 将错误提示设置给chargeInfo
                    if (resultInfo != null) chargeInfo.setMsg(resultInfo.msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The caller's callback always runs, even when resultInfo is null or parsing
                // threw. After a JSONException, state and sign keep their earlier values and msg
                // is not copied.
                requestCallback.onResponse(resultInfo);
            }

        });
    }

    @Override
    public String getUserId() {
        // Read from the shared CommonBackLoginInfo singleton; the userId field saved in
        // loginSuccess is not used here.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "5.5";
    }

    @Override
    public String getChannelName() {
        return "yxf";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void onStart(Activity paramActivity) {
        activity = paramActivity;
        // Start, restart, resume, pause and stop are all forwarded to the SDK along with the
        // activity.
        YYReleaseSDK.getInstance().onSdkStart(paramActivity);
    }

    @Override
    public void onRestart(Activity paramActivity) {
        activity = paramActivity;
        YYReleaseSDK.getInstance().onRestart(paramActivity);
    }

    @Override
    public void onResume(Activity paramActivity) {
        activity = paramActivity;
        YYReleaseSDK.getInstance().onSdkResume(paramActivity);
    }

    @Override
    public void onPause(Activity paramActivity) {
        activity = paramActivity;
        YYReleaseSDK.getInstance().onSdkPause(paramActivity);

    }

    @Override
    public void onStop(Activity paramActivity) {
        activity = paramActivity;
        YYReleaseSDK.getInstance().onSdkStop(paramActivity);

    }

    @Override
    public void onActivityResult(Activity paramActivity, int requestCode, int resultCode, Intent data) {
        activity = paramActivity;
        // The activity is recorded, but only the request code, result code and intent are passed
        // to the SDK.
        YYReleaseSDK.getInstance().onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onNewIntent(Activity paramActivity, Intent data) { //单一任务模式，第二次启动会回调这个方法
        activity = paramActivity;
        // The new intent is passed on without the activity, which is only recorded here.
        YYReleaseSDK.getInstance().onNewIntent(data);
    }
}
