/*
 * Connects the game's common SDK interfaces to VivoUnionSDK. initGamesApi reads the app and CP ids
 * from metadata, starts VivoUnionSDK and buffers the order results it reports; init then succeeds
 * only if that CP id was found. login registers one account listener and replays each buffered
 * order through a server-signed order query on its own thread. A payment needs getOrderId first,
 * because its reply stores the signature and notify URL that charge passes to payV2, and charge
 * refuses to pay while the notify URL is empty. Login, payment and exit results all go back
 * through the ImplCallback saved in init.
 */
package cn.draritro.gamesdk.channel.impl.vivo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.IDataShare;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Constants;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;

import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonSdkImplVivo implements CommonInterface, IApplication, IDataShare, IOrder {

    /**
     * Activity from the latest call; most entry points overwrite it.
     */
    public Activity activity;

    /**
     * Set in init; login, payment, exit, order-id and signature requests all report through it, so
     * init must run before any of them.
     */
    protected ImplCallback callback;//回调

    Constants constants;

    /**
     * Order results that VivoUnionSDK hands to the handler registered in initGamesApi. The list is
     * created on the first result, and login drains and clears it.
     */
    List<OrderResultInfo> orderResults;

    /**
     * Member id from the last login, cleared to empty on logout; charge sends it as extUid.
     */
    private String extUid;
    /**
     * Signature from the latest getOrderId reply that carries one; it is empty until then and is
     * reset to empty when a reply has no data.
     */
    private String vivoSignature = "";

    /**
     * Read from VivoUnionSDK in initGamesApi and set to empty there if null; init puts it in
     * ext_ad and getDataJson returns it.
     */
    private  String channelInfo;

    /**
     * Read from manifest metadata in initGamesApi; init fails while cpId is empty.
     */
    private String appId = null;
    private String cpId = null;
    private String pendingOrderId = null;
    private String pendingOrderNo = null;

    /**
     * Filled only by a getOrderId reply that contains notifyUrl; charge cancels while it is empty.
     */
    String notifyUrl = null;

    /**
     * 初始化游戏
     *
     * @param activity     Activity对象
     * @param initInfo     初始化信息
     * @param implCallback 初始化回调(初始化结果都要回调)
     */
    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback implCallback) {
        this.activity = activity;
        this.callback = implCallback;
        constants = initInfo.getConfig().getConstants();
        Logger.d("cpid = " + cpId);
        Logger.d("CHANNEL_NEW_VERSION = 4.4.2.0");
        // cpId is set only in initGamesApi, so if that has not run or the metadata lacks the id,
        // init reports -1 and builds no ext_ad.
        if(TextUtils.isEmpty(cpId)){
            implCallback.initOnFinish(-1, "参数为空");
        } else {

            // Publishes channelInfo as JSON text in constants.ext_ad, for example
            // {"channelInfo":"abc"}; an exception here is only printed, and init still reports
            // success.
            try {
                JSONObject ext = new JSONObject();
                ext.put("channelInfo", channelInfo);
                Logger.d("init channelInfo : "+channelInfo);
                constants.ext_ad = ext.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            implCallback.initOnFinish(0, "初始化成功");
        }

    }

    VivoAccountCallback accountCallback;

    /**
     * 登录游戏
     * <p/>
     * 登录、取消登录和切换账号的结果都通过回调返回
     *
     * @param activity
     * @param loginInfo
     */
    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // The listener is registered only once, so repeated login or reLogin calls don't stack
        // listeners; it always reports through the current ImplCallback field.
        if(accountCallback == null){
            accountCallback = new VivoAccountCallback() {
                @Override
                public void onVivoAccountLogin(String memberName, String memberId, String authToken) {
                    // Keeps memberId for later payments and passes the auth token in the extension
                    // JSON, together with platform_api_version 1.
                    extUid = memberId;
                    JSONObject extension = new JSONObject();
                    try {
                        extension.put("authtoken", authToken);
                        extension.put("platform_api_version", 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    callback.onLoginSuccess(memberId, memberName, extension, null, null);
                }

                @Override
                public void onVivoAccountLogout(int i) {
                    // A logout clears the stored user id and extUid and is reported with code 0,
                    // as a finished account switch.
                    CommonBackLoginInfo.getInstance().userId = "";
                    extUid = "";

                    callback.reloginOnFinish(0, "切换成功");
                }

                @Override
                public void onVivoAccountLoginCancel() {
                    // A cancelled login is reported as failure -1.
                    callback.onLoginFail(-1);
                }
            };
            VivoUnionSDK.registerAccountCallback(activity,accountCallback);
        }

        VivoUnionSDK.login(activity);

        // 补查登录前收到的未完成订单
        if(orderResults != null && orderResults.size() > 0){
            for(final OrderResultInfo result:orderResults){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        requestSignature(result);
                        Looper.loop();
                    }
                }).start();
            }
            orderResults.clear();
        }

    }

    /**
     * 支付游戏
     * <p/>
     * 支付结果调用callback.onPayFinish(int)
     *
     * @param activity
     */
    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        // Without a notifyUrl from an earlier getOrderId, the user only sees a toast, and no pay
        // result reaches the callback.
        if(TextUtils.isEmpty(notifyUrl)){
            ToastUtil.toastInfo(activity, "回调地址为空取消支付");
        } else {
            // Same description as getOrderId sends: for an amount of 600 and a rate of 10, the
            // number is (600 / 100) * 10 = 60, put in front of the product name.
            String productDesc = ((chargeInfo.getAmount() / 100) * chargeInfo.getRate()) + chargeInfo.getProductName();
            // The price is the raw amount turned into text; signature and extUid come from the
            // earlier getOrderId and login.
            VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                    .setAppId(appId)
                    .setCpOrderNo(chargeInfo.getOrderId())
                    .setProductPrice(chargeInfo.getAmount() + "")
                    .setProductDes(productDesc)
                    .setProductName(chargeInfo.getProductName())
                    .setNotifyUrl(notifyUrl)
                    .setVivoSignature(vivoSignature)
                    .setExtUid(extUid)
                    .build();
            VivoUnionSDK.payV2(activity, vivoPayInfo, new VivoPayCallback() {
                @Override
                public void onVivoPayResult(int i, OrderResultInfo orderResultInfo) {
                    Logger.d("onVivoPayResult: " + orderResultInfo.getTransNo());
                    // Only result 0 counts as paid, and the order is then confirmed with
                    // sendCompleteOrderNotification; any other code reports -1.
                    if (i == 0) {
                        callback.onPayFinish(0);
                        VivoUnionSDK.sendCompleteOrderNotification(orderResultInfo);
                    } else {
                        callback.onPayFinish(-1);
                    }
                }
            });
        }


    }

    @Override
    public boolean hasExitView() {//渠道是否有退出框
        return true;
    }

    /**
     * 显示退出游戏框
     * <p/>
     * 确认退出调用callback.exitViewOnFinish(0, "游戏退出")
     * <p/>
     * 继续游戏调用callback.exitViewOnFinish(-1, "继续游戏")
     *
     * @param activity Activity
     * @return
     */
    @Override
    public boolean showExitView(Activity activity) {
        // Returns true at once; the user's choice arrives later through exitViewOnFinish, with 0
        // to quit or -1 to continue.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                callback.exitViewOnFinish(0, "游戏退出");
            }

            @Override
            public void onExitCancel() {
                callback.exitViewOnFinish(-1, "继续游戏");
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
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {//切换帐号登录方法
        this.activity = activity;
        // Goes through login, so the single listener is reused and any buffered orders are
        // replayed.
        login(activity, loginInfo);
    }

    /**
     * 是否有个人中心界面(如信息界面等)
     *
     * @param activity
     * @return
     */
    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * 流量开关,如果渠道有需求则实现
     *
     * @param activity
     * @param isHasNet
     */
    @Override
    public void controlFlow(Activity activity, boolean isHasNet) {
        this.activity = activity;
    }

    /**
     * activity ondestroy
     *
     * @param activity
     */
    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
    }

    /**
     * 创建角色接口回调
     *
     * @param activity
     */
    @Override
    public void roleCreate(Activity activity, final KKKGameRoleData data) {
        this.activity = activity;
    }

    /**
     * 等级更新接口回调
     *
     * @param activity
     */
    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {
        this.activity = activity;
    }

    /**
     * 角色登录接口回调
     *
     * @param activity
     */
    @Override
    public void roleLogin(Activity activity, final KKKGameRoleData data) {
        // Reports the role on a new thread that has a prepared Looper, as login does for order
        // replays; the last VivoRoleInfo argument is always the fixed text 无.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Logger.d("submitExtendData");
                VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(data.getRoleId(),data.getRoleLevel(),data.getRoleName(),data.getServerId(),"无"));
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void getOrderId(Activity activity, final KKKGameChargeInfo chargeInfo, final IRequestCallback callback) {
        try {
            // Extension sent with the order request: the product name, the same description charge
            // builds, and platform_api_version 2.
            JSONObject ext = new JSONObject();
            ext.put("productName", chargeInfo.getProductName());
            ext.put("productDesc", ((chargeInfo.getAmount() / 100) * chargeInfo.getRate()) + chargeInfo.getProductName());
            ext.put("platform_api_version", 2);
            // this.callback is the ImplCallback field, while callback inside the anonymous class
            // is the IRequestCallback parameter; that parameter receives the reply after the
            // fields below are updated.
            this.callback.getOrderId(ext, chargeInfo, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    if(resultInfo != null && !TextUtils.isEmpty(resultInfo.data)){
                        try {
                            JSONObject result = new JSONObject(resultInfo.data);
                            // An ext_channel_resp object marks the order as usable. signature and
                            // notifyUrl are each replaced only when present, so a reply that lacks
                            // one keeps the earlier value.
                            if(result.has("ext_channel_resp")){
                                chargeInfo.setState(true);
                                JSONObject ext_channel_resp = result.getJSONObject("ext_channel_resp");
                                if(ext_channel_resp.has("signature")){
                                    vivoSignature = ext_channel_resp.getString("signature");
                                }
                                if(ext_channel_resp.has("notifyUrl")){
                                    notifyUrl = ext_channel_resp.getString("notifyUrl");
                                }
                            } else {
                                chargeInfo.setState(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no reply or empty data, the order id and state are cleared and the
                        // signature is reset, so charge can't reuse an old one.
                        pendingOrderId = "";
                        vivoSignature = "";
                        pendingOrderNo = "";
                        chargeInfo.setOrderId("");
                        chargeInfo.setState(false);
                    }
                    // The reply is forwarded in every case, including after a JSON parse error,
                    // when state may be unchanged.
                    callback.onResponse(resultInfo);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public String getUserId() {
        // Reads the shared login singleton, which the logout listener sets to empty.
        return CommonBackLoginInfo.getInstance().userId;
    }

    /**
     *
     * @return 当前渠道版本name
     */
    @Override
    public String getChannelVersion() {
        return "3.1.4";
    }

    @Override
    public String getChannelName() {
        return "vivo";
    }

    @Override
    public void initGamesApi(Application application) {
        // 调用游戏SDK提供的初始化扩展接口
        Logger.d("vivo init sdk");
        // Must run before init, because init checks the cpId set here.
        appId = ""+MetaDataUtil.getAppIdSting(application);
        cpId = MetaDataUtil.getCPIDByString(application);
        VivoUnionSDK.initSdk(application, appId, false);
        channelInfo = VivoUnionSDK.getChannelInfo(application);
        if(channelInfo == null){
            channelInfo = "";
        }
        Logger.d("initGameApi channelInfo : "+channelInfo);
        // Orders VivoUnionSDK reports at this point are only stored; login later sends each one to
        // requestSignature.
        VivoUnionSDK.registerOrderResultEventHandler(new OrderResultEventHandler() {
            @Override
            public void process(OrderResultInfo orderResultInfo) {
                Logger.d("vivo order process: "+orderResultInfo.toString());
                if(orderResults == null){
                    orderResults = new ArrayList<>();
                }
                orderResults.add(orderResultInfo);
            }
        });
    }

    @Override
    public void attachBaseContext(Application application, Context context) {

    }

    @Override
    public HashMap<String, String> getDataMap(Activity activity, String key) {
        return null;
    }

    @Override
    public JSONObject getDataJson(Activity activity, String key) {
        // The key is ignored; the result always holds just channelInfo.
        JSONObject result = new JSONObject();
        try {
            result.put("channelInfo", channelInfo);
        } catch (JSONException e) {
            Logger.d("vivo put ext JSONException");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends the order's appId, cpId, order numbers and amount through callRequest with action
     * get_sign, then queries the order with the returned sign. A non-zero code or bad JSON ends
     * the replay with no retry.
     */
    private void requestSignature(final OrderResultInfo orderResult){
        Logger.d("queryOrderResult");
        JSONObject params = new JSONObject();
        try {
            params.put("appId",appId);
            params.put("cpId",cpId);
            params.put("cpOrderNumber",orderResult.getCpOrderNumber());
            params.put("orderNumber",orderResult.getTransNo());
            params.put("orderAmount",orderResult.getProductPrice());
            params.put("version","1.0.0");
            callback.callRequest("get_sign", params, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    // Only code 0 goes on; resultInfo.data must hold a JSON object with a "sign"
                    // string.
                    if(resultInfo.code == 0) {
                        try {
                            JSONObject data = new JSONObject(resultInfo.data);
                            String signature = data.getString("sign");
                            Logger.d("queryOrderResult.signature 服务端签的= " + signature);
                            queryOrder(orderResult,signature);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the query from the same five values that were sent for signing, with the server's
     * signature.
     */
    private void queryOrder(OrderResultInfo orderResult,String signature) {
        VivoQueryOrderInfo.Builder builder = new VivoQueryOrderInfo.Builder(signature);
        builder.appId(appId).cpId(cpId)
                .cpOrderNumber(orderResult.getCpOrderNumber())
                .orderNumber(orderResult.getTransNo())
                .orderAmount(orderResult.getProductPrice());
        Logger.d("appId="+appId);
        Logger.d("cpId="+cpId);
        Logger.d("cpOrderNumber="+orderResult.getCpOrderNumber());
        Logger.d("orderNumber="+orderResult.getTransNo());
        Logger.d("orderAmount="+orderResult.getProductPrice());
        Logger.d("signature="+signature);
        VivoUnionSDK.queryOrderResult(builder.build(), new QueryOrderCallback() {
            @Override
            public void onResult(int resultCode, OrderResultInfo orderInfo) {
                Logger.d("queryOrderResult.i=" + resultCode);
                // Result 0 confirms the order the same way a successful payV2 does; 3 is only
                // logged, and any other code is ignored, which leaves the order unconfirmed.
                switch (resultCode) {
                    case 0:
                        Logger.d("queryOrderResult.STATUS_PAY_SUCCESS");
                        VivoUnionSDK.sendCompleteOrderNotification(orderInfo);
                        break;
                    case 3:
                        Logger.d("queryOrderResult.STATUS_PAY_UNTREATED");
                        break;
                }
            }
        });
    }



}
