/*
 * Adapts the Downjoy SDK to the shared CommonInterface and IOrder contracts, turning each SDK
 * callback into a call on the ImplCallback handed to init. init must run first: it stores that
 * callback and the Downjoy instance that login, charge, exit and role reporting all use. Payment
 * takes two steps. First, getOrderId asks the game server through ImplCallback.getOrderId and
 * keeps the returned cpSign and ext in fields. Then charge passes those fields to the payment
 * dialog. Logout events from the SDK reach the game through the listener that init registers.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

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
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.Utils;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.downjoy.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DangleChannel implements CommonInterface, IOrder {


    /**
     * Each entry point overwrites this with the latest activity, and showExitView opens its dialog
     * on it.
     */
    private Activity activity;
    private ImplCallback implCallback;
    /**
     * Set from LoginInfo on each successful login and sent with the token in the login JSON.
     */
    private String umid;
    // 当乐支付专用值
    String dangleAppId;
    /**
     * Stays null until init runs, and init reports failure when Downjoy.getInstance() returns
     * null. While it is null, login and charge do nothing and showExitView returns false.
     */
    Downjoy downjoy;
    /**
     * getOrderId resets cpSign and ext to null, then fills them from its server response, and
     * charge reads them. The getOrderId response must therefore arrive before charge runs.
     */
    String cpSign = null;
    String ext = null;


    /**
     * Registered with the SDK in init. A successful logout is passed to the game as
     * reloginOnFinish with code 0, and logout errors are not reported.
     */
    private LogoutListener logoutListener = new LogoutListener() {
        @Override
        public void onLogoutSuccess() {
            Log.i("123", "切换账号");
            implCallback.reloginOnFinish(0,"切换账号");
        }

        @Override
        public void onLogoutError(String error) {

        }
    };

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo kKkGameInitInfo, ImplCallback callback) {
        // The callback is kept first because every later SDK callback reports through
        // implCallback.
        this.activity = activity;
        implCallback = callback;
        dangleAppId = MetaDataUtil.getDangLeAppId(activity);
        downjoy = Downjoy.getInstance();

        // A null instance means the SDK could not be obtained. Only initOnFinish(-1) is reported,
        // and no location, icon flag or listener is set.
        if (downjoy == null) {
            Logger.e("当乐初始化失败，检查是否有继承com.downjoy.DownjoyApplication");
            implCallback.initOnFinish(-1, "当乐初始化失败，检查是否有继承com.downjoy.DownjoyApplication");
        } else {
            Logger.d("当乐初始化成功");
            // Success is reported before the location, icon flag and logout listener are applied.
            implCallback.initOnFinish(0, "初始化成功");
            int location = 0;
            // Copies only locations 1 to 5; any other value, such as 0 or 7, leaves location at 0.
            switch (kKkGameInitInfo.getLocation()) {
                case 1:
                    location = 1;
                    break;
                case 2:
                    location = 2;
                    break;
                case 3:
                    location = 3;
                    break;
                case 4:
                    location = 4;
                    break;
                case 5:
                    location = 5;
                    break;
            }
            downjoy.setInitLocation(location);

            Downjoy.getInstance().showDownjoyIconAfterLogined(true);
            downjoy.setLogoutListener(logoutListener);//监听
        }
    }

    @Override
    public void login(final Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        if (downjoy != null) {
            // The result arrives asynchronously. Code 2000 with a non-null LoginInfo is the only
            // path to onLoginSuccess.
            downjoy.openLoginDialog(activity, new CallbackListener<LoginInfo>() {

                @Override
                public void callback(int code, LoginInfo loginInfo) {
                    // When loginInfo is null, the game is told of neither success nor failure.
                    if (loginInfo != null) {
                        switch (code) {
                            case 2000:
                                // 登录成功，获取相关数据
                                String userName = loginInfo.getUserName();
                                String token = loginInfo.getToken();
                                umid = loginInfo.getUmid();


                                // The JSON carries appid, token and umid; umid is also passed as
                                // the user id and userName as the name.
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("appid", dangleAppId);
                                    jsonObject.put("token", token);
                                    jsonObject.put("umid", umid);
                                    implCallback.onLoginSuccess(umid, userName, jsonObject, null, null);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Every code except 2000 maps to onLoginFail(-1).
                            default:
                                // 登录失败，向游戏告知登录失败
                                implCallback.onLoginFail(-1);
                                break;
                        }
                    }
                }
            });
        }
    }


    @Override
    public void charge(Activity activity, final KKKGameChargeInfo chargeInfo) {

        // With no Downjoy instance, no dialog opens and onPayFinish is never called.
        if (downjoy == null) {
            Logger.e("发起当乐充值：downjoy is null");
        } else {
            String subject = chargeInfo.getProductName();
            String desp = Utils.getDes(chargeInfo);
            String cpOrderId = chargeInfo.getOrderId();
            String serverId = chargeInfo.getServerId();
            String serverName = chargeInfo.getServerName();
            String roleId = chargeInfo.getRoleId();
            String roleName = chargeInfo.getRoleName();
            // getAmount() is in fen, and integer division gives whole yuan and drops any
            // remainder. For example, 600 gives 6, and 650 also gives 6.
            int price = chargeInfo.getAmount() / 100; // 支付金额，单位为元
            String currencyName = "1";
            // ext and cpSign are the values getOrderId stored from the server response. They stay
            // null if that response lacked those keys.
            downjoy.openPaymentDialog(activity, price, currencyName, subject, desp, cpOrderId, ext, serverId, serverName,
                    roleId, roleName, cpSign, new CallbackListener<String>() {
                        @Override
                        public void callback(int code, String errorMsg) {
                            // Success maps to 0, and failure and cancel both map to -2. Any other
                            // code leaves the game without a pay result.
                            if (code == 2000) {
                                // 支付成功
                                implCallback.onPayFinish(0);
                            } else if (code == 2001) {
                                // 支付失败
                                implCallback.onPayFinish(-2);
                            } else if (code == 2002) {
                                // 支付取消
                                implCallback.onPayFinish(-2);
                            }
                        }
                    });
        }

    }

    /**
     * 显示退出框
     *
     * @param activity
     */
    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        if (downjoy == null) {
            return false;
        } else {
            // The player's choice arrives later in this callback. Code 2000 reports exit with 0,
            // code 2002 reports continue with -1, and other codes report nothing.
            downjoy.openExitDialog(this.activity, new CallbackListener<String>() {
                @Override
                public void callback(int code, String msg) {
                    if (2000 == code) {
                        implCallback.exitViewOnFinish(0, "游戏退出");
                    } else if (2002 == code) {
                        implCallback.exitViewOnFinish(-1, "继续游戏");
                    }
                }
            });
            // True tells the caller that the SDK dialog now handles exit; the false above means no
            // dialog was shown.
            return true;
        }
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
    public void setDebug(boolean debug) {
    }

    @Override
    public String getChannelVersion() {
        return "4.6.1";
    }

    @Override
    public String getChannelName() {
        return "dangle";
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // Runs the same login flow, so the result arrives through onLoginSuccess or onLoginFail as
        // it does on first login.
        login(this.activity, sdkLoginInfo);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * state 为 true 时恢复当乐 SDK，为 false 时暂停。
     *
     * @param activity
     */
    @Override
    public void controlFlow(Activity activity, boolean state) {
        this.activity = activity;
        // Reads Downjoy.getInstance() directly rather than the downjoy field, so it does nothing
        // when no instance exists.
        if (Downjoy.getInstance() != null) {
            if (state) {
                Downjoy.getInstance().resume(activity);
            } else {
                Downjoy.getInstance().pause();
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        if (Downjoy.getInstance() != null) {
            // Uses the same guard as controlFlow, so destroy is skipped when no instance exists.
            Downjoy.getInstance().destroy();
        }
    }



    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
        // roleLogin, roleCreate and roleLevelUpdate differ only in the stateId they pass: 1, 2 and
        // 3.
        uploadRoleData(activity, kkkGameRoleData, 1);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
        uploadRoleData(activity, kkkGameRoleData, 2);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
        uploadRoleData(activity, kkkGameRoleData, 3);
    }


    /**
     * Gathers the role fields, converts the two time strings to longs and submits them. init must
     * already have set downjoy to a non-null instance.
     */
    private void uploadRoleData(Activity activity, KKKGameRoleData kkkGameRoleData, int stateId) {

        // 向当乐上报游戏角色信息
        String serverId = kkkGameRoleData.getServerId();
        String serverName = kkkGameRoleData.getServerName();
        String roleId = kkkGameRoleData.getRoleId();
        String roleName = kkkGameRoleData.getRoleName();
        long roleCreateTime = 0;
        // A null or non-numeric creation time makes parseLong throw. The exception is caught, and
        // the value stays 0.
        try {
            roleCreateTime = Long.parseLong(kkkGameRoleData.getRoleCTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        long roleLevelMTime = 0;
        try {
            String roleLevelMTimeStr = kkkGameRoleData.getRoleLevelMTime();
            // A null or empty level time becomes the current time in seconds, milliseconds divided
            // by 1000. A non-numeric one leaves 0.
            if (TextUtils.isEmpty(roleLevelMTimeStr)) {
                roleLevelMTime = System.currentTimeMillis() / 1000;
            } else {
                roleLevelMTime = Long.parseLong(roleLevelMTimeStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String roleLevel = kkkGameRoleData.getRoleLevel();
        Logger.d("上报roleId：" + roleId);
        downjoy.submitGameRoleData(serverId, serverName, roleId, roleName,
                roleCreateTime, roleLevelMTime, roleLevel, stateId,
                new ResultListener() {

                    @Override
                    public void onResult(Object arg0) {
                        Logger.d("上报结束：" + arg0.toString());
                    }
                });
    }

    /**
     * 服务端签名信息
     *
     * @param activity      界面
     * @param callback      创建订单号完成回调
     * @param chargeInfo    充值信息
     *                      <p>
     *                      有以下几种返回状态
     *                      state为true，表示创建订单号成功，补齐 响应数据 中的数据；
     *                      state为false，表示创建订单号失败
     */
    @Override
    public void getOrderId(Activity activity, final KKKGameChargeInfo chargeInfo, final IRequestCallback callback) {
        // Cleared first, so a charge after a missing or key-less response uses null rather than
        // the previous order's values.
        cpSign  = null;
        ext  = null;
        try {
            JSONObject orderJson = new JSONObject();
            // The request body carries only an empty ext; chargeInfo describes the order itself.
            orderJson.put("ext", "");

            // Needs the implCallback set by init. The server reply is handled in the anonymous
            // callback below.
            implCallback.getOrderId(orderJson, chargeInfo, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo responseResult) {//网络信息

                    // With no reply or empty data, the order id is cleared and the state set to
                    // false, so the caller can tell no order was created.
                    if (responseResult == null ||
                            TextUtils.isEmpty(responseResult.data)) {
                        chargeInfo.setOrderId("");

                        //SDK 设置无请求响应信息
                        chargeInfo.setState(false);
                    } else {//请求响应信息
                        try {
                            JSONObject jsonObject = new JSONObject(responseResult.data);
                            // The state becomes true whenever ext_channel_resp exists, even if it
                            // holds neither cpSign nor ext.
                            if(jsonObject.has("ext_channel_resp")) {
                                //SDK 设置请求响应信息
                                chargeInfo.setState(true);
                                JSONObject channelResp = jsonObject.getJSONObject("ext_channel_resp");
                                if(channelResp.has("cpSign")){
                                     // 服务端签名
                                    cpSign = channelResp.getString("cpSign");
                                }
                                if(channelResp.has("ext")){
                                    ext =channelResp.getString("ext");
                                }

                            } else {
                                //SDK 设置无请求响应信息
                                chargeInfo.setState(false);
                            }
                        } catch (JSONException e) {
                            // On a JSON error the remaining steps are skipped, so cpSign or ext
                            // may stay null.
                            e.printStackTrace();
                        }
                    }
                    //接口返回信息赋值
                    if (responseResult != null) {
                        chargeInfo.setMsg(responseResult.msg);
                    }
                    // The caller always receives the raw response, null included, after chargeInfo
                    // has been updated.
                    callback.onResponse(responseResult);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
