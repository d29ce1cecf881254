/*
 * Connects CommonInterface to the IAppPay login and payment SDK and to the SamsungNoticeSdk notice
 * screens. init reads five values from manifest metadata through MetaDataUtil, sets up IAppPay
 * with a screen orientation and precomputes loginParams, which login and charge both reuse, so
 * init has to run first. Login reports success with an empty user id and passes the sign value as
 * "Token" in a JSON object, then shows a login notice. Charge turns the product id into an integer
 * wares id, builds transaction data signed with appKey, and checks the result signature against
 * platformKey before it reports success. Exit goes through the quit notice, whose result arrives
 * later through exitViewOnFinish.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.Utils;

import com.samsung.interfaces.callback.ILoginResultCallback;
import com.samsung.interfaces.callback.IPayResultCallback;
import com.samsung.sdk.main.IAppPay;
import com.samsung.sdk.main.IAppPayOrderUtils;
import com.samsung.sdk.notice.SamsungNoticeSdk;
import com.samsung.sdk.notice.callback.SamsungNoticeLoginCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeQuitCallback;
import com.samsung.sdk.notice.main.SamsungNoticeSignUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三星实现
 */
public class SamsungChannel2 implements CommonInterface {

    /**
     * appId, appKey, platformKey, clientId and clientSecret are filled from entries 0, 1, 2, 3 and
     * 4 of the metadata array in init.
     */
    private String appId;

    private String appKey;

    private String clientId;
    private String clientSecret;

    /**
     * Portrait unless the init info asks for landscape; given to IAppPay.init.
     */
    int screenOrientation;

    protected ImplCallback callback;

    /**
     * Used only to verify the signature of a pay result.
     */
    private String platformKey;

    private String packageName;

    private Activity activity;
    /**
     * Built once in init from appId, packageName and appKey, and then passed to both startLogin
     * and startPay.
     */
    private String loginParams;
    /**
     * Reassigned on every charge before buildTransData reads it.
     */
    private int waresId;


    @Override
    public void init(Activity activity, KKKGameInitInfo gameInitInfo, final ImplCallback callback) {
        this.activity = activity;

        this.callback = callback;
        // The array must hold at least five entries, or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        String[] params = MetaDataUtil.getSamsungData(activity);
        appId = params[0];
        appKey = params[1];
        platformKey = params[2];

        clientId = params[3];
        clientSecret = params[4];

        Logger.d("AB_APP_ID = " + appId);
        // Secret values are masked in the log: any non-empty key prints as ******, and an empty or
        // null one prints nothing.
        Logger.d("AB_APPV_KEY = " + (TextUtils.isEmpty(appKey) ? "" : "******"));
        Logger.d("AB_PLATP_KEY = " + platformKey);
        Logger.d("clientID = " + clientId);
        Logger.d("clientSecret = " + (TextUtils.isEmpty(clientSecret) ? "" : "******"));

        // Defaults to portrait, and isLandScape switches it to landscape.
        screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (gameInitInfo.isLandScape()) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }

        IAppPay.init(activity, screenOrientation, appId, "999");
        packageName = activity.getPackageName();

        // Needs packageName, so it must stay after the getPackageName call.
        loginParams = IAppPayOrderUtils.getLoginParams(appId, packageName, appKey);
        Logger.d("packName : " + packageName + " , loginParams : " + loginParams);

        // Reports success at once, with no result from IAppPay to wait for, as soon as the calls
        // above return without throwing.
        callback.initOnFinish(0, "初始化成功");//初始化结果回调

    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // Computed before login starts and held final so the success callback can pass it to the
        // login notice.
        final String signData = SamsungNoticeSignUtils.getNoticeParams(appId, packageName, appKey);
        Logger.d("signData = " + signData);

        IAppPay.startLogin(activity, loginParams, new ILoginResultCallback() {//调用登录
            @Override
            public void onSuccess(final String signValue, Map<String, String> response) {
                Logger.d("三星游戏startLogin.onSuccess signValue=" + signValue);
                // 登录校验所需的数据
                JSONObject jsonObject = new JSONObject();
                // Verification data for the login: Appid, Token set to the sign value, and
                // platform_api_version 2.
                try {
                    jsonObject.put("Appid", appId);
                    jsonObject.put("Token", signValue);
                    jsonObject.put("platform_api_version", 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The user id is passed empty, and this callback does not set
                // CommonBackLoginInfo.userId, which getUserId reads.
                callback.onLoginSuccess("", "", jsonObject, null, null);

                // 登录成功后显示登录公告
                SamsungNoticeSdk.showLoginNotice(activity, appId, signData, new SamsungNoticeLoginCallback() {

                    @Override
                    public void noticeLoginCallBack(int code, String msg) {
                        // The login notice is shown only after a successful login, and any code it
                        // returns is just logged.
                        Logger.d("showLoginNotice : code = " + code + " msg = " + msg);
                        switch (code) {
                            default:
                                break;
                        }
                    }
                });
            }

            @Override
            public void onFaild(final String errorCode, String errorMessage) {
                Logger.d("三星游戏startLogin.onFaild  errorCode = " + errorCode
                        + " errorMessage = " + errorMessage);
                // Failure and cancellation both report -1, so the caller cannot tell them apart.
                callback.onLoginFail(-1);
            }

            @Override
            public void onCanceled() {
                Logger.d("三星游戏startLogin.onCanceled");
                callback.onLoginFail(-1);
            }
        });

        // Logged as soon as startLogin returns; the result arrives later through the callback.
        Logger.d("三星游戏登陆开始--");
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargInfo) {
        this.activity = activity;
        // Product id "12" gives wares id 12, while an empty id or "0" falls back to 1; a
        // non-numeric id makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(chargInfo.getProductId())) {
            Logger.d("product id " + chargInfo.getProductId());

            waresId = Integer.parseInt(chargInfo.getProductId());
        } else {
            waresId = 1;
        }
        String subject = Utils.getDes(chargInfo); // 商品名称
        if (waresId == 0) {
            waresId = 1;
        }
        // The amount is divided by 100d, so 600 becomes 6.0; the notify URL, user id, callback
        // info, order id and description go into the signed transaction data.
        String transdata = buildTransData(chargInfo.getChannelNotifyUrl(), getUserId(),
                chargInfo.getCallBackInfo(), waresId, chargInfo.getAmount() / 100d,
                chargInfo.getOrderId(), subject);
        Logger.d("调用支付--");
        IAppPay.startPay(activity, loginParams, transdata, new IPayResultCallback() {

            @Override
            public void onPayResult(int resultCode, String signvalue, String resultInfo) {
                Logger.d("onPayResult resultCode = " + resultCode);
                switch (resultCode) {
                    case 0:
                        // Result code 0 alone is not treated as paid: the sign value must also
                        // pass the check against platformKey, and a failed check, like any other
                        // code, reports -2.
                        boolean ck = IAppPayOrderUtils.checkPayResult(signvalue, platformKey);
                        if (ck) {
                            callback.onPayFinish(0);
                        } else {
                            // 验签失败
                            callback.onPayFinish(-2);
                        }
                        break;
                    default:
                        callback.onPayFinish(-2);
                        break;
                }
                Logger.d("requestCode:" + resultCode + "," + "signvalue:" + signvalue
                        + ",resultInfo:" + resultInfo);
            }

        });
    }

    /**
     * <p>
     * 获取配置好的交易参数信息
     * </p>
     *
     * @param notifyUrl 支付结果异步通知url
     * @param appuserid 用户ID
     * @param ext       自定义参数
     * @param waresid   商品ID
     * @param price     商品价格
     * @param orderid   订单ID
     * @param subject   商品名称
     * @return 交易参数
     */
    private String buildTransData(String notifyUrl, String appuserid, String ext, int waresid,
                                  double price, String orderid, String subject) {
        // Every order field must be set before getTransdata, which produces the transaction string
        // using appKey.
        String transdata = null;
        IAppPayOrderUtils orderUtils = new IAppPayOrderUtils();
        orderUtils.setAppid(appId); // 应用ID
        orderUtils.setWaresid(waresid); // 商品ID
        orderUtils.setCporderid(orderid);// 订单ID
        orderUtils.setAppuserid(appuserid); // 用户ID
        orderUtils.setPrice(price); // 商品价格
        orderUtils.setWaresname(subject); // 商品名称
        orderUtils.setCpprivateinfo(ext); // 自定义参数
        orderUtils.setNotifyurl(notifyUrl); //支付结果异步通知url
        transdata = orderUtils.getTransdata(appKey); // 得到交易参数
        return transdata;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Returns true at once, while the player's choice arrives later: code 2 reports
        // exitViewOnFinish 0, code 1 reports -1, and other codes do nothing.
        SamsungNoticeSdk.showQuitNotice(activity, new SamsungNoticeQuitCallback() {
            @Override
            public void noticeQuitCallBack(int code, String msg) {// 游戏退出时，退出公告的异步返回结果
                Logger.d("noticeQuitCallBack : code = " + code + " msg = " + msg);
                switch (code) {
                    case 2: {
                        //退出游戏
                        callback.exitViewOnFinish(0, "退出游戏");
                    }
                    break;
                    case 1: {
                        //继续游戏
                        callback.exitViewOnFinish(-1, "继续游戏");
                    }
                    break;
                    default:
                        break;
                }
            }
        });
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
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // Clears the shared user id before logging in again, so getUserId returns empty until
        // something fills it.
        CommonBackLoginInfo.getInstance().userId = "";
        login(activity, sdkLoginInfo);
    }


    /**
     * roleLogin, roleCreate and roleLevelUpdate do nothing in this channel.
     */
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
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "4.3.6_2.0";
    }


    @Override
    public String getChannelName() {
        return "samsungyx";
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * True, because showExitView shows the quit notice and reports the choice through the
     * callback.
     */
    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void controlFlow(Activity activity, boolean isFlow) {
        this.activity = activity;
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
    }


}
