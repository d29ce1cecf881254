/*
 * Adapts DouyuGameSdk to the shared CommonInterface, IOrder and IWelcome contracts. init registers
 * one global SDK callback that turns an account switch into a login result, then reports success.
 * Login, pay and exit dialogs each carry their own callback and report through the stored
 * ImplCallback. getOrderId sends amount, server, role and title to the game server and keeps the
 * returned sign in douyuSign, which charge then adds to the pay parameters. initWelcomeActivity
 * supplies the SDK splash bitmap for the current orientation.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.IWelcome;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.douyu.gamesdk.DouyuCallback;
import com.douyu.gamesdk.DouyuGameSdk;
import com.douyu.gamesdk.DouyuSdkParams;

import org.json.JSONException;
import org.json.JSONObject;

public class DouyuChannel implements CommonInterface, IOrder, IWelcome {
    /**
     * Set by init; the login, pay, exit and order callbacks all report through it.
     */
    ImplCallback callback;
    private Activity activity;
    /**
     * getOrderId fills this from the order response, and charge reads it. It becomes an empty
     * string when the response is missing or empty, and it keeps the previous order's value if the
     * response has no sign key.
     */
    private String douyuSign = null;
    /**
     * Only initWelcomeActivity writes and logs this.
     */
    private boolean isPortrait;

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo kKkGameInitInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;

        // This callback is registered once for the SDK as a whole, separate from the per-call
        // callbacks in login, pay and exit.
        DouyuGameSdk.getInstance().setSdkCallback(new DouyuCallback() {
            @Override
            public void onSuccess(DouyuSdkParams douyuSdkParams) {

            }

            @Override
            public void onError(String errCode, String msg) {
                // Code "-107" is logged as CODE_SWITCH_ACCOUNT, and the new session is reported as
                // a login. Here "1" is passed as the fourth onLoginSuccess argument instead of
                // null.
                if ("-107".equals(errCode)) {
                    Logger.d("setSdkCallback onError CODE_SWITCH_ACCOUNT ");
                    Logger.d("login result = " + msg);
                    // Strips the wrapper, so a message "{sid=abc}" yields "abc". A message in
                    // another form passes through with only those substrings removed.
                    String sid = msg.replace("{sid=", "").replace("}", "");
                    Logger.d("login sid = " + sid);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("sid", sid);
                        jsonObject.put("sdk_version", DouyuGameSdk.getSDKVersion());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DouyuChannel.this.callback.onLoginSuccess("", "", jsonObject, "1", null);//切换账号
                } else {
                    Logger.d("setSdkCallback onError code=" + errCode);
                    // Every other error code is reported as reloginOnFinish(0) through the init
                    // parameter, which is the same object as the field.
                    callback.reloginOnFinish(0, "切换账号成功");
                }
            }
        });

        // Success is reported right after the callback is registered, with no check on the SDK.
        callback.initOnFinish(0, "初始化成功");
    }

    /**
     * The SdkLoginInfo argument is never read, so reLogin can pass null.
     */
    @Override
    public void login(final Activity activity, SdkLoginInfo sdkLoginInfo) {
        // 调用登录接口
        DouyuGameSdk.getInstance().login(activity, new DouyuCallback() {
            @Override
            public void onSuccess(DouyuSdkParams douyuSdkParams) {
                //登陆成功
                Logger.d("login result = " + douyuSdkParams.toString());
                // Takes the sid from the params' text form, as the switch handler does:
                // "{sid=abc}" gives "abc". The user id and name are sent empty.
                String sid = douyuSdkParams.toString().replace("{sid=", "").replace("}", "");
                Logger.d("login sid = " + sid);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("sid", sid);
                    jsonObject.put("sdk_version", DouyuGameSdk.getSDKVersion());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DouyuChannel.this.callback.onLoginSuccess("", "", jsonObject, null, null);
            }

            @Override
            public void onError(String s, String s1) {
                //登陆失败
                Logger.d("login err  code=" + s + "  msg=" + s1);
                // Any error maps to onLoginFail(-1); the code and message are only logged.
                DouyuChannel.this.callback.onLoginFail(-1);
            }


        });
    }

    @Override
    public void charge(Activity activity, final KKKGameChargeInfo chargeInfo) {
        Logger.d("douyuSign = " + douyuSign);
        Logger.d("charge----------");
        Logger.d("third_order_id=" + chargeInfo.getOrderId());
        Logger.d("amount=" + chargeInfo.getAmount());
        Logger.d("area_id=" + chargeInfo.getServerId());
        Logger.d("role_name=" + chargeInfo.getRoleName());
        Logger.d("title=" + chargeInfo.getProductName());
        // amount goes as a string of fen, so 600 becomes "600". sign is whatever getOrderId
        // stored, so the getOrderId response must be handled first.
        DouyuSdkParams douyuPayParams = new DouyuSdkParams().put("method_version", "v2")
                .put("third_order_id", chargeInfo.getOrderId())
                .put("area_id", chargeInfo.getServerId())
                .put("role_name", chargeInfo.getRoleName())
                .put("title", chargeInfo.getProductName())
                .put("amount", chargeInfo.getAmount() + "")//充值金额以分为单位
                .put("sign", douyuSign)//sign服务端签名
                .put("callback", chargeInfo.getCallBackInfo());
        // Any success maps to 0 and any error to -2.
        DouyuGameSdk.getInstance().pay(douyuPayParams, new DouyuCallback() {
            @Override
            public void onSuccess(DouyuSdkParams douyuSdkParams) {
                callback.onPayFinish(0);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                Logger.d("pay onError code=" + errCode + "   msg=" + errMsg);
                callback.onPayFinish(-2);
            }
        });

    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        login(activity, null);
    }

    @Override
    public boolean showExitView(Activity activity) {

        // Returns true at once, and the player's choice arrives later. onSuccess reports exit with
        // 0, and onError reports continue with 2.
        DouyuGameSdk.getInstance().showExitDialog(activity, new DouyuCallback() {
            @Override
            public void onSuccess(DouyuSdkParams douyuSdkParams) {
                callback.exitViewOnFinish(0, "退出游戏");
            }

            @Override
            public void onError(String errCode, String errMsg) {
                callback.exitViewOnFinish(2, "继续游戏");

            }
        });
        return true;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void setDebug(boolean b) {

    }

    @Override
    public String getChannelVersion() {
        return "3.0.7";
    }

    @Override
    public String getChannelName() {
        return "douyu";
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * Only stores the activity; the SDK gets no pause, resume or destroy call from here.
     */
    @Override
    public void controlFlow(Activity activity, boolean b) {
        this.activity = activity;
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
    }

    /**
     * Role events are not sent to the SDK; each role method only stores the activity.
     */
    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
    }


    @Override
    public void getOrderId(Activity activity, final KKKGameChargeInfo chargeInfo, final IRequestCallback iRequestCallback) {

        try {
            JSONObject orderJson = new JSONObject();

            // Sends the same fen amount, area, role name and title that charge later puts in the
            // pay parameters.
            orderJson.put("amount", chargeInfo.getAmount());
            orderJson.put("area_id", chargeInfo.getServerId());
            orderJson.put("role_name", chargeInfo.getRoleName());
            orderJson.put("title", chargeInfo.getProductName());

            this.callback.getOrderId(orderJson, chargeInfo, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo responseResult) {//网络信息

                    // A missing reply or empty data clears the sign and order id and marks the
                    // order as not created.
                    if (responseResult == null ||
                            TextUtils.isEmpty(responseResult.data)) {
                        douyuSign = "";
                        chargeInfo.setOrderId("");

                        //SDK 设置无请求响应信息
                        chargeInfo.setState(false);
                    } else {//请求响应信息
                        try {
                            JSONObject jsonObject = new JSONObject(responseResult.data);
                            // The state turns true whenever ext_channel_resp exists, even if it
                            // has no sign key.
                            if(jsonObject.has("ext_channel_resp")) {
                                //SDK 设置请求响应信息
                                chargeInfo.setState(true);
                                JSONObject channelResp = jsonObject.getJSONObject("ext_channel_resp");
                                if(channelResp.has("sign")){
                                    douyuSign = channelResp.getString("sign");//服务端签名
                                }

                            } else {
                                //SDK 设置无请求响应信息
                                chargeInfo.setState(false);
                            }
                        } catch (JSONException e) {
                            // On a JSON error the remaining steps are skipped, and douyuSign keeps
                            // its earlier value.
                            e.printStackTrace();
                        }
                    }
                    // The caller always receives the raw response, null included; chargeInfo's
                    // message is not filled in here.
                    iRequestCallback.onResponse(responseResult);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initWelcomeActivity(Activity activity, ICallback welcomeCallback) {
        // Any orientation other than portrait, including landscape or undefined, counts as not
        // portrait.
        if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            //是竖屏的
            isPortrait=true;
        } else {
            isPortrait = false;
        }
        Logger.d("DOUYU WelcomeActivity isPortrait = "+isPortrait);
        // The bitmap is fetched even when no callback is given, and it is handed over exactly as
        // the SDK returns it.
        Bitmap bitmap = DouyuGameSdk.getInstance().getSplashBitmap(activity, isPortrait);
        if(welcomeCallback != null)
        welcomeCallback.onLoadImage(bitmap);
    }


}
