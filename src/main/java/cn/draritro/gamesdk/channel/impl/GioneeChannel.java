/*
 * Adapts one game-channel SDK (GamePlatform and GamePayManager) to the shared CommonInterface,
 * IActivityCycle, IApplication and IOrder contracts, and reports every outcome through the
 * ImplCallback stored by init. initGamesApi starts the SDK with the app key from MetaDataUtil.
 * init places the floating box and asks for window permission. login and reLogin pass the channel
 * token to the host as a JSON object. Payment needs two calls in order: getOrderId lets the host
 * create the order and caches the channel's order result in payInfo, then charge hands that cached
 * string to the pay manager and clears it when the payment ends.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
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
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;

import com.gionee.gamesdk.floatwindow.AccountInfo;
import com.gionee.gamesdk.floatwindow.GameOrder;
import com.gionee.gamesdk.floatwindow.GamePayCallBack;
import com.gionee.gamesdk.floatwindow.GamePayManager;
import com.gionee.gamesdk.floatwindow.GamePlatform;
import com.gionee.gameservice.ui.QuitGameCallback;
import com.gionee.gsp.GnEFloatingBoxPositionModel;
import com.jinli.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GioneeChannel implements CommonInterface, IActivityCycle, IApplication, IOrder {

    /**
     * Every entry point overwrites this with the activity it receives; the login listeners read it
     * later to look up the app key.
     */
    private Activity activity;
    /**
     * Set from the account on each successful login; getUserId does not read it and returns the
     * shared CommonBackLoginInfo value instead.
     */
    private String userId;
    /**
     * Receives every asynchronous result. It is assigned only in init, so init has to run before
     * login, charge, getOrderId or showExitView.
     */
    ImplCallback callback;
    /**
     * Holds the channel_result string saved by getOrderId until the next charge finishes; null
     * means no order is ready to pay.
     */
    private String payInfo = null;

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback implCallback) {
        this.activity = activity;
        this.callback = implCallback;
        // 设置初始化悬浮窗口位置
        applyFloatingPosition(initInfo);
        // 请求悬浮窗权限
        GamePlatform.requestFloatWindowsPermission(activity);

        // Success is reported at once, without waiting for the player's answer to the permission
        // request.
        implCallback.initOnFinish(0, "初始化成功");
    }

    /**
     * 应用Floating悬浮窗口位置
     */
    private void applyFloatingPosition(KKKGameInitInfo initInfo) {
        int location = initInfo.getLocation();
        // Only codes 0, 2, 3 and 5 move the box; any other value, such as 1 or 4, leaves the SDK's
        // default position.
        switch (location) {
            case 2:
                GamePlatform
                        .setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.LEFT_BOTTOM);
                break;
            case 5:
                GamePlatform
                        .setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.RIGHT_BOTTOM);
                break;
            case 0:
                GamePlatform
                        .setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.LEFT_TOP);
                break;
            case 3:
                GamePlatform
                        .setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.RIGHT_TOP);
                break;

            default:
                break;
        }
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // True lets the floating box appear after login; reLogin passes false here.
        boolean supportFloatingBox = true;
        GamePlatform.loginAccount(this.activity, supportFloatingBox, new GamePlatform.LoginListener() {

            @Override
            public void onSuccess(AccountInfo gac) {
                String playerId = gac.mPlayerId;
                String token = gac.mToken;
                userId = gac.mUserId;

                JSONObject data = new JSONObject();
                // Any exception while filling the object is swallowed, so the host may receive a
                // partly filled data object.
                try {
                    String now = System.currentTimeMillis() + "";
                    // The nonce is the first eight characters of a random string, and ts is the
                    // current epoch time in milliseconds as text.
                    String nonce = StringUtil.randomStr().substring(0, 8);

                    data.put("id", MetaDataUtil.getAppkey(GioneeChannel.this.activity));
                    data.put("ts", now);
                    data.put("nonce", nonce);
                    data.put("AmigoToken", token);
                    data.put("platform_api_version", 2);
                } catch (Exception e) {
                }
                // The nickname comes from the SDK account, and the last two arguments are always
                // null for this channel.
                callback.onLoginSuccess(userId, gac.mNickName,
                        data, null, null);
            }

            @Override
            public void onError(Object arg0) {
                Logger.d("login onError , code : " + arg0);
                // Errors and cancellations both report -1, so the host cannot tell them apart.
                callback.onLoginFail(-1);
            }

            @Override
            public void onCancel() {
                Logger.d("login onCancel");
                callback.onLoginFail(-1);
            }
        });
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo info) {
        this.activity = activity;
        GameOrder order = new GameOrder();
        order.setOutOrderNo(info.getOrderId());
        order.setSubject("");
        // Integer division drops any remainder, so an amount of 1250 is sent as "12".
        order.setTotalFee(String.valueOf(info.getAmount() / 100));
        order.setSubmitTime(GameOrder.getSubmitTimeExample());
        // payInfo is set only by getOrderId. Without it the player sees a toast and the host
        // callback is never called for this charge.
        if (payInfo == null) {
            ToastUtil.toastInfo(activity, "订单异常");
        } else {
            // The pay manager receives the cached channel order string, not the GameOrder built
            // above.
            GamePayManager.getInstance().pay(activity, payInfo, new GamePayCallBack() {
                @Override
                public void onPaySuccess() {
                    Logger.d("charge onPaySuccess");
                    callback.onPayFinish(0);
                    // Clearing it after each outcome means the next charge needs a fresh
                    // getOrderId call.
                    payInfo = null;
                }

                @Override
                public void onPayFail(Exception arg0) {
                    Logger.d("charge onPayFail , code : " + arg0);
                    // Failure reports -2, success reports 0.
                    callback.onPayFinish(-2);
                    payInfo = null;
                }

                @Override
                public void onCreateOrderSuccess(String arg0) {
                    // Order creation is only logged; the host is told the result only by success
                    // or failure.
                    Logger.d("charge onCreateOrderSuccess , code : " + arg0);
                }
            });
        }
    }

    /**
     * Formats the device's local time as yyyyMMddHHmmss (14 digits), creating a new formatter on
     * each call.
     */
    private static String getTimestamp() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String timestamp = dateFormat.format(date);
        return timestamp;
    }

    static String port = "443";
    static String host = "id.gionee.com";
    static String verifyPath = "/account/verify.do";
    static String httpMethod = "POST";

    @Override
    public void attachBaseContext(Application application, Context base) {}

    @Override
    public void initGamesApi(Application application) {
        // The same app key is sent later as "id" in the login data.
        GamePlatform.init(application, MetaDataUtil.getAppkey(application));
    }

    @Override
    public void onStart(Activity paramActivity) {this.activity = paramActivity;}

    @Override
    public void onRestart(Activity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public void onResume(Activity paramActivity) { this.activity = paramActivity;}

    @Override
    public void onPause(Activity paramActivity) {this.activity = paramActivity;}

    @Override
    public void onStop(Activity paramActivity) {this.activity = paramActivity;}

    @Override
    public void onDestroy(Activity paramActivity) {this.activity = paramActivity;}

    @Override
    public void onActivityResult(Activity paramActivity, int requestCode, int resultCode, Intent data) {
        this.activity = paramActivity;
        // The result is forwarded to GamePlatform unchanged, after the current activity is
        // recorded.
        GamePlatform.onActivityResult(this.activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity paramActivity, Intent intent) {
        this.activity = paramActivity;
    }

    @Override
    public boolean showExitView(Activity paramActivity) {
        this.activity = paramActivity;
        // The choice arrives later: quitting reports 0 and continuing reports -1. The method
        // returns true at once, before the player answers.
        GamePlatform.quitGame(paramActivity, new QuitGameCallback() {

            @Override
            public void onCancel() {
                callback.exitViewOnFinish(-1, "继续游戏" );
            }

            @Override
            public void onQuit() {
                callback.exitViewOnFinish(0, "退出游戏");
            }
        });
        return true;
    }


    @Override
    public boolean getAdult(Activity paramActivity) {
        this.activity = paramActivity;
        return false;
    }

    @Override
    public void setDebug(boolean paramBoolean) {

    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // Same flow as login, except this passes false to loginAccount.
        boolean canClosed = false;
        GamePlatform.loginAccount(this.activity, canClosed, new GamePlatform.LoginListener() {
            @Override
            public void onSuccess(AccountInfo gac) {
                String playerId = gac.mPlayerId;
                String token = gac.mToken;
                userId = gac.mUserId;
                JSONObject data = new JSONObject();
                try {
                    String now = System.currentTimeMillis() + "";
                    String nonce = StringUtil.randomStr().substring(0, 8);
                    data.put("id", MetaDataUtil.getAppkey(GioneeChannel.this.activity));
                    data.put("ts", now);
                    data.put("nonce", nonce);
                    data.put("AmigoToken", token);
                    data.put("platform_api_version", 2);
                } catch (Exception e) {

                }
                callback.onLoginSuccess(userId, gac.mNickName,
                        data, null, null);
            }

            @Override
            public void onError(Object arg0) {
                Logger.d("relogin onError , code : " + arg0);
                callback.onLoginFail(-1);
            }

            @Override
            public void onCancel() {
                Logger.d("relogin onCancel");
                callback.onLoginFail(-1);
            }
        });
    }


    @Override
    public boolean showPersonView(Activity paramActivity) {
        this.activity = paramActivity;
        return false;
    }

    @Override
    public void controlFlow(Activity paramActivity, boolean paramBoolean) {
        this.activity = paramActivity;
    }

    @Override
    public void roleLogin(Activity paramActivity, KKKGameRoleData paramKKKGameRoleData) {}

    @Override
    public void roleCreate(Activity paramActivity, KKKGameRoleData paramKKKGameRoleData) {}

    @Override
    public void roleLevelUpdate(Activity paramActivity, KKKGameRoleData paramKKKGameRoleData) {}

    @Override
    public void getOrderId(final Activity activity, final KKKGameChargeInfo chargeInfo,
                                      final IRequestCallback requestCallback) {
        try {
            JSONObject sdkJson = new JSONObject();
            sdkJson.put("deliver_type", "1");//设置发货类型
            sdkJson.put("expire_time", getTimestamp());//设置过期时间，yyyyMMddHHmmss
            // The subject is the description when one is present, and falls back to the product
            // name when the description is null or empty.
            if (TextUtils.isEmpty(chargeInfo.getDes())) {
                sdkJson.put("subject", chargeInfo.getProductName());
            } else {
                sdkJson.put("subject", chargeInfo.getDes());
            }
            sdkJson.put("api_key", MetaDataUtil.getAppkey(activity)); // 网游平台分配的appkey
            sdkJson.put("deliver_type", "1");
            sdkJson.put("submit_time", getTimestamp()); // 商户提交订单时间yyyyMMddHHmmss

            // The host layer performs the actual order request with sdkJson. The inner callback
            // extracts the channel fields before passing the result on.
            callback.getOrderId(sdkJson, chargeInfo, new IRequestCallback() {

                @Override
                public void onResponse(ResultInfo resultInfo) {
                    try {
                        if (resultInfo != null) {
                            JSONObject callbackJson = new JSONObject(resultInfo.data);
                            if (callbackJson.has("ext_channel_resp")) {
                                JSONObject orderJson = callbackJson.getJSONObject("ext_channel_resp");
                                if (orderJson.has("channel_result")) {
                                    // 保存渠道下单结果，支付时使用
                                    payInfo = orderJson.getString("channel_result");

                                    // The same value is parsed again as an object. If
                                    // channel_result is not a JSON object, the JSONException skips
                                    // the order-number step, but payInfo has already been saved.
                                    JSONObject result = orderJson.getJSONObject("channel_result");
                                    if (result.has("out_order_no")) {
                                        // Overwrites the order id inside the caller's chargeInfo
                                        // object with the channel's out_order_no.
                                        chargeInfo.setOrderId(result.getString("out_order_no"));
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The caller's callback always runs here, including when resultInfo is null or
                    // parsing failed.
                    requestCallback.onResponse(resultInfo);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getUserId() {
        // Reads the shared login singleton rather than this class's userId field.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        // This channel reports an empty version string.
        return "";
    }

    @Override
    public String getChannelName() {
        return "jinli";
    }

    @Override
    public boolean hasExitView() {
        // Tells the host that showExitView supplies the exit dialog.
        return true;
    }
}
