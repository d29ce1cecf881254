/*
 * Adapts CommonInterface and IOrder to the GameSDKApi singleton, keeping shared state across
 * calls: userName from login, sign from getOrderId and the last roleData from role events. charge
 * needs a prior getOrderId whose response supplied a sign, and a prior login for the uId;
 * otherwise it reports failure at once. Payment outcomes arrive through the static pay-status
 * listener set in init, not through charge itself. Role events go through sendRoleInfo with codes
 * 1 create, 3 login, 4 level-up and 5 exit, the last sent on a confirmed exit dialog or in
 * onDestroy.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.game.sdk.GameSDKApi;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnExitCallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPayStatusChanged;
import com.game.sdk.domain.PayResult;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.RolecallBack;
import com.game.sdk.domain.onRoleListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class YuewanChannel implements CommonInterface, IOrder {
    private Activity activity;
    GameSDKApi sdkApi;
    ImplCallback callback;
    private String userName = "";
    /**
     * Empty until a getOrderId response carries ext_channel_resp.sign; charge refuses to pay while
     * it is empty.
     */
    private String sign = "";

    /**
     * The last role passed to a role event; it stays null until one is reported.
     */
    private KKKGameRoleData roleData;

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;

        sdkApi = GameSDKApi.getInstance(activity);

        // 设置支付回调的信息
        GameSDKApi.setOnPayStatusChanged(new OnPayStatusChanged() {
            @Override
            public void onPayStatusChanged(PayResult payResult) {
                Logger.d("onPayStatusChanged code : " + payResult.getResultCode() + " , msg : " + payResult.getMsg());

                // Code 0 only logs that the pay screen closed and reports nothing; 1 reports
                // success as 0; every other code reports -1.
                switch (payResult.getResultCode()) {
                    case 0: {
                        Logger.d("支付界面关闭");
                    }
                    break;
                    case 1: {
                        callback.onPayFinish(0);
                        Logger.d("支付成功");
                    }
                    break;
                    default: {
                        callback.onPayFinish(-1);
                    }
                }
            }
        });

        // Init is reported as successful right away, since nothing here waits on an SDK result.
        callback.initOnFinish(0,"初始化成功");
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;

        sdkApi.showLogin(activity, true, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                // Kept for charge, where it becomes the uId; it is also passed as both the user id
                // and the name to onLoginSuccess.
                userName = logincallBack.username;

                JSONObject object = new JSONObject();
                try {
                    object.put("token", logincallBack.udtoken);
                    // Uses the same API-version marker that getOrderId sends with order requests.
                    object.put("platform_api_version", 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Logger.d(" loginSuccess : " + logincallBack.toString());
                callback.onLoginSuccess(userName, userName, object, null, null);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                Logger.d("loginError code : " + loginErrorMsg.code + " , msg : " + loginErrorMsg.msg);

                callback.onLoginFail(-1);
            }
        });
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        // Shows the login screen again without logging out of the SDK first.
        this.activity = activity;
        login(activity,sdkLoginInfo);
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("roleId", chargeInfo.getRoleId());
        // The amount is divided by 100 before being sent as a string.
        param.put("money", String.valueOf(chargeInfo.getAmount()/100));//金额
        param.put("serverId", chargeInfo.getServerId());//游戏服务器ID
        param.put("productName", chargeInfo.getProductName());//游戏道具名称
        param.put("productDesc", chargeInfo.getDes());
        param.put("attach", chargeInfo.getCallBackInfo());//cp自定义参数

        //必传参数
        param.put("uId", userName);//用户名称
        // The sign persists across charges and is replaced only when a later order response brings
        // a new one.
        if(TextUtils.isEmpty(sign)) {
            Logger.d("签名的sign不能为空");
            callback.onPayFinish(-1);
            return;
        } else {
            param.put("sign", sign);
        }
        sdkApi.showPay(activity, param);
    }

    @Override
    public boolean showExitView(final Activity activity) {
        // The answer arrives later through exitViewOnFinish, so the method returns false at once.
        // A confirmed exit first sends the exit role event with the stored role.
        GameSDKApi.showExitView(activity, new OnExitCallBack() {
            @Override
            public void exit(boolean boo) {
                if (boo) {
                    sendRoleInfo(activity,5,roleData);
                    callback.exitViewOnFinish(0,"退出游戏");
                } else {
                    callback.exitViewOnFinish(-1,"继续游戏");
                }
            }
        });
        return false;
    }

    @Override
    public boolean hasExitView() {
        // Tells the caller that this channel shows its own exit dialog, which showExitView opens.
        return true;
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isAdd) {
        this.activity = activity;
        // true shows the SDK's floating button; false removes it.
        if (isAdd) {
            //添加浮标
            sdkApi.showFloatView();

        } else {
            //删除浮标
            sdkApi.removeFloatView();
        }
    }

    private void sendRoleInfo(Activity activity, int opt, KKKGameRoleData roleData) {
        RoleInfo info = new RoleInfo();
        // Checks the field but reads the parameter; every caller passes either the field itself or
        // the value it has just stored in it, so the two match. With no role reported yet, a
        // placeholder role "0" with empty fields is sent.
        if (this.roleData != null) {
            info.setRoleID(roleData.getRoleId());// 游戏用户角色ID
            info.setRoleName(roleData.getRoleName());
            info.setRoleVIP(roleData.getVipLevel());
            info.setRoleLevel(roleData.getRoleLevel());
            info.setServerID(roleData.getServerId());// 游戏服务器ID
            info.setServerName(roleData.getServerName());
        } else {
            info.setRoleID("0");// 游戏用户角色ID
            info.setRoleName("");
            info.setRoleVIP("");
            info.setRoleLevel("");
            info.setServerID("");// 游戏服务器ID
            info.setServerName("");
        }

        // Despite the method name, this submits the role event; results are only logged.
        sdkApi.getRoleInfo(activity, info, opt, new onRoleListener() {
            @Override
            public void onSuccess(RolecallBack rolecallBack) {
                Logger.d("getRoleInfo onSuccess code : " + rolecallBack.code + " , msg : " + rolecallBack.msg);
            }

            @Override
            public void onError(RolecallBack rolecallBack) {
                Logger.d("getRoleInfo onError code : " + rolecallBack.code + " , msg : " + rolecallBack.msg);
            }
        });
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        this.roleData = roleData;
        sendRoleInfo(activity, 3, roleData);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        this.roleData = roleData;
        sendRoleInfo(activity, 1, roleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.roleData = roleData;
        sendRoleInfo(activity, 4, roleData);
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "5.5";
    }

    @Override
    public String getChannelName() {
        return "yuewan";
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        // The exit event is sent only if a role was reported during this session.
        if(null != roleData) {
            sendRoleInfo(activity,5, roleData);
            Logger.d("sendRole TYPE_EXIT_GAME");
        }
    }

    @Override
    public void getOrderId(Activity activity, KKKGameChargeInfo chargeInfo, final IRequestCallback requestCallback) {
        try {
            JSONObject object = new JSONObject();
            object.put("platform_api_version", 2);// 平台接口版本号

            callback.getOrderId(object, chargeInfo, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    if (resultInfo != null && !TextUtils.isEmpty(resultInfo.data)) {
                        try {
                            JSONObject make_order_object = new JSONObject(resultInfo.data);
                            Logger.d("make_order_object = " + make_order_object.toString());
                            if (make_order_object.has("ext_channel_resp")) {
                                JSONObject object_channel = make_order_object.getJSONObject("ext_channel_resp");
                                if (object_channel.has("sign")) {
                                    // Stored before requestCallback runs, so a charge made in
                                    // response to the order result already sees the new sign.
                                    sign = object_channel.getString("sign");
                                    Logger.d("sign = " + sign);
                                }
                            } else {
                                // A response without ext_channel_resp marks the charge info state
                                // false, and the sign is left unchanged.
                                chargeInfo.setState(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Logger.d("resultInfo为空");
                    }
                    // Forwarded whatever the parse outcome, including when the result or its data
                    // is empty.
                    requestCallback.onResponse(resultInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
