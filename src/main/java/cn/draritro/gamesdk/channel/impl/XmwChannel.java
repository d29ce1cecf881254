/*
 * Connects the channel contract to the XmwMatrix SDK. init checks the app id, starts the SDK with
 * the orientation from the init info, and registers a callback for account switches made from the
 * floating icon. login turns the SDK's authorization code into a token request that it hands
 * upward. The token comes back through tokenHandler into accessToken, and getOrderId sends it to
 * the game server. getOrderId stores the returned serial and order id on the charge info, and
 * charge reads them to start payment. Role login and level-up are mirrored to the SDK, and
 * Activity lifecycle events are forwarded to it.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.xmwsdk.control.XmwMatrix;
import com.xmwsdk.inface.XmwIDispatcherCallback;
import com.xmwsdk.model.GameRoleInfo;
import com.xmwsdk.model.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小米玩的SDK
 */
public class XmwChannel implements CommonInterface, IActivityCycle, IOrder {
    /**
     * 横竖屏标记
     */
    boolean landscape = false;

    String userInfoUrl = "http://open.xmwan.com/v2/users/me";
    /**
     * Set by init and used by every SDK callback, so init must come first.
     */
    protected ImplCallback callback;

    /**
     * Filled by tokenHandler after login. Until then getOrderId sends no token, and the floating
     * icon is neither shown nor dismissed.
     */
    String accessToken = null;

    private Activity activity;
    /**
     * Read in init, where an empty value stops init before the SDK starts. It is later sent as
     * client_id in the login token request and prefixed to app_ext1 in charge.
     */
    private String appId;

    @Override
    public void init(Activity activity, KKKGameInitInfo info, final ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        appId = MetaDataUtil.getXMWAppId(activity);
        if (TextUtils.isEmpty(appId)) {
            callback.initOnFinish(-1, "初始化失败,参数为空");
            return;
        }
        landscape = info.isLandScape();

        // Only result code 0 counts as success; every other code is reported as -1.
        XmwMatrix.getInstance().initxmw(activity, new XmwIDispatcherCallback() {
            @Override
            public void onFinished(int resultCode, String data) {
                if (0 == resultCode) { //0 为初始化成功
                    callback.initOnFinish(0, "初始化成功");
                } else {
                    callback.initOnFinish(-1, "初始化失败");
                }
            }
        }, landscape);

        // Only code 1 is reported, as a relogin with code 0; other codes are just logged.
        XmwMatrix.getInstance().setChangeUserCallBack(new XmwIDispatcherCallback() { //切换账号回调
            @Override
            public void onFinished(int code, String msg) {
                Logger.d("浮标切换账号 code = " + code + " msg = " + msg);
                if (code == 1) {
                    callback.reloginOnFinish(0, "浮标切换账号成功");
                }
            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo info) {
        this.activity = activity;
        XmwMatrix.getInstance().invokeLogin(activity, new XmwIDispatcherCallback() {
            @Override
            public void onFinished(int resultCode, String data) {
                // Code 99 is a cancel and is reported as loginOnFinish(2). Every other code is
                // treated as a result that carries JSON data.
                if (99 == resultCode) {
                    callback.loginOnFinish(2, "取消登陆");
                    return;
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String authorizationCode = jsonObject.optString("authorization_code", "");

                        // A non-empty authorization code becomes an authorization_code grant
                        // request, passed upward with tokenHandler so the token returned for it
                        // lands in accessToken. An empty code is reported as -1, while data that
                        // is not JSON is only logged and reports nothing.
                        if (!"".equalsIgnoreCase(authorizationCode)) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("client_id", appId);
                                object.put("grant_type", "authorization_code");
                                object.put("code", authorizationCode);
                                object.put("refresh_token", "");
                                object.put("platform_api_version", 2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            callback.onLoginSuccess("", "", object, null, tokenHandler);
                        } else {
                            callback.onLoginFail(-1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, landscape);
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void setDebug(boolean is_debug) {

    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo info) {
        this.activity = activity;
        //调用支付
        PayInfo payInfo = new PayInfo();
        // The serial stored by getOrderId in the vivoSign field, so getOrderId has to run for this
        // order before charge.
        payInfo.setPurchase_serial(info.getVivoSign());
        // The amount arrives in hundredths and is divided by 100 before being sent as text.
        payInfo.setAmount(info.getAmount() / 100 + ""); //充值金额
        payInfo.setApp_subject(info.getProductName());
        // The description is the amount divided by 100, times the rate, followed by the product
        // name: 600 at rate 10 puts 60 before the name.
        payInfo.setApp_description(info.getAmount() / 100 * info.getRate() + info.getProductName());
        // app_ext1 joins the app id and the order id with "||".
        payInfo.setApp_ext1(appId + "||" + info.getOrderId());
        payInfo.setApp_order_id(info.getOrderId());  //游戏订单号
        payInfo.setApp_user_id(info.getRoleId() + "");
        XmwMatrix.getInstance().invokePay(activity, new XmwIDispatcherCallback() {
            @Override
            public void onFinished(int resultCode, String data) {
                // Code 0 reports success, code 1 reports nothing, and any other code reports -2.
                switch (resultCode) {
                    case 0:
                        callback.onPayFinish(0);
                        break;
                    case 1:
                        break;
                    default:
                        callback.onPayFinish(-2);
                        break;
                }
            }
        }, payInfo);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Code 0 is reported as an exit (0), and any other code as a cancelled exit (2). The
        // method returns true at once, before the SDK answers.
        XmwMatrix.getInstance().exitAndChangeXMW(activity, new XmwIDispatcherCallback() {
            @Override
            public void onFinished(int code, String data) {
                Logger.d("code:" + code + "data:" + data);
                if (code == 0) {
                    callback.exitViewOnFinish(0, "退出");
                } else {
                    callback.exitViewOnFinish(2, "取消退出");

                }
            }
        });
        return true;
    }

    @Override
    public boolean hasExitView() {
        // True here matches showExitView, which hands the exit flow to the SDK.
        return true;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        this.activity = activity;
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        syncRoleInfo(0, roleData);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        // Role creation only records the activity; nothing is sent to the SDK.
        this.activity = activity;
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        syncRoleInfo(1, roleData);
    }

    /**
     * Copies the role into a GameRoleInfo and sends it: type 0 (role login) through setGameRole
     * and type 1 (level up) through upDataRole. Any other type builds the object but sends
     * nothing. The role id fills the account id field.
     */
    private void syncRoleInfo(int type, KKKGameRoleData roleData) {
        GameRoleInfo gameRole = new GameRoleInfo();
        gameRole.setAccountid(roleData.getRoleId());    //游戏账号id
        gameRole.setServerid(roleData.getServerId());    //区服
        gameRole.setServername(roleData.getServerName());
        gameRole.setRolename(roleData.getRoleName());  //游戏角色名
        gameRole.setRolelv(roleData.getRoleLevel()); //等级
        gameRole.setRolevip(roleData.getVipLevel()); //VIP
        gameRole.setGold(roleData.getUserMoney());     //金币
        gameRole.setDiamond("0");   //钻石
        gameRole.setProfession(roleData.getProfession());

        if (type == 0) { //加载进入
            XmwMatrix.getInstance().setGameRole(gameRole);
        } else if (type == 1) { //升级
            XmwMatrix.getInstance().upDataRole(gameRole);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        // closeXmw runs before the SDK's own onDestroy.
        XmwMatrix.getInstance().closeXmw(activity);
        XmwMatrix.getInstance().onDestroy();
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo info) {
        this.activity = activity;
        login(activity, info);
    }

    @Override
    public void getOrderId(Activity activity, final KKKGameChargeInfo chargeInfo, final IRequestCallback requestCallback) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            // JSONObject.put with a null value removes the key, so before tokenHandler has run the
            // request carries no access_token.
            object.put("access_token", accessToken);
            object.put("client_id", MetaDataUtil.getXMWAppId(activity) + "");
            callback.getOrderId(object, chargeInfo, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    // When the data holds ext_channel_resp, its serial ("" if absent) is stored as
                    // vivoSign, and app_order_id, if present, replaces the order id; charge reads
                    // both. requestCallback receives the result whether or not parsing succeeded.
                    if (!TextUtils.isEmpty(resultInfo.data)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultInfo.data);
                            if (jsonObject.has("ext_channel_resp")) {
                                JSONObject serial = jsonObject.getJSONObject("ext_channel_resp");
                                String sign = serial.optString("serial");
                                chargeInfo.setVivoSign(sign);
                                if (serial.has("app_order_id"))
                                    chargeInfo.setOrderId(serial.getString("app_order_id"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    requestCallback.onResponse(resultInfo);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "3.0.2";
    }

    @Override
    public String getChannelName() {
        return "xmwan";
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs this channel. It expects the bundle's "data" string to be JSON holding
     * access_token. A missing bundle leaves accessToken unchanged, and a parse error is only
     * logged.
     */
    private Handler tokenHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            if (bundle != null) {
                try {
                    accessToken = new JSONObject(bundle.getString("data")).getString("access_token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    //Activity生命周期回调
    @Override
    public void onStart(Activity activity) {
        // Each lifecycle hook records the activity and forwards the event to the SDK.
        this.activity = activity;
        XmwMatrix.getInstance().onStart();

    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        XmwMatrix.getInstance().onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        // The floating icon is shown only once a token exists, and onPause dismisses it under the
        // same condition.
        if (!TextUtils.isEmpty(accessToken))
            XmwMatrix.getInstance().showXMWFloating();
        XmwMatrix.getInstance().onResume();

    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        if (!TextUtils.isEmpty(accessToken))
            XmwMatrix.getInstance().dismissXMWFloating();
        XmwMatrix.getInstance().onPause();


    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        XmwMatrix.getInstance().onStop();

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        XmwMatrix.getInstance().onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
        XmwMatrix.getInstance().onNewIntent(intent);

    }


}
