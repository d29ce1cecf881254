/*
 * Connects the game SDK's channel lifecycle to the Baidu CPS tracking SDK. init starts a
 * background thread that waits two seconds, initializes the CPS SDK, registers a receiver for
 * change-user and pay broadcasts, then sets initialized, which controlFlow checks before
 * forwarding resume and pause. Login goes through the shared login view, and loginCallback stores
 * the uid, hands the login data and CPS tag id to callback2, and reports the login to CPS.
 * getOrderId gets a server order through callback2 and reports it to CPS, and a later pay
 * broadcast reports payment success with the orderInfo kept from that order.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.IDataShare;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.api.LoginCallBack;

import com.baidu.fy.cps.AccountInfo;
import com.baidu.fy.cps.BDCpsSDK;
import com.baidu.fy.cps.BDCpsSettings;
import com.baidu.fy.cps.ICallback;
import com.baidu.fy.cps.OrderInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduCpsChannel extends CommonSdkChannel implements IDataShare {

    /**
     * Stays false until the init thread has registered the receiver, so controlFlow ignores calls
     * made before then.
     */
    boolean initialized;
    /**
     * Null until the init thread registers it, and onDestroy only unregisters a non-null receiver.
     */
    CpsEventReceiver eventReceiver;
    /**
     * The activity most recently passed to init, login, controlFlow or onDestroy, used by CPS
     * calls made from callbacks.
     */
    Activity activity2;
    /**
     * Host callback from init, which receives the login, order, charge and relogin results.
     */
    ImplCallback callback2;
    /**
     * Order built by the last createOrder that had a uid, reused by reportPaySuccess, and null
     * before the first one.
     */
    OrderInfo orderInfo;

    @Override
    public String getChannelName() {
        return "bdcps";
    }

    @Override
    public void init(final Activity activity, KKKGameInitInfo kkkGameInitInfo, ImplCallback callback) {
        super.init(activity, kkkGameInitInfo, callback);
        this.activity2 = activity;
        this.callback2 = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives this thread a Looper, so code run during initSdk and initPromotion that
                // needs one on the current thread can find it.
                Looper.prepare();
                try {
                    Logger.d("bdcps sleep 2s");
                    // An interrupt only shortens the wait, and initialization still goes ahead.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                initSdk();
                initPromotion();
                eventReceiver = new CpsEventReceiver();
                IntentFilter filter = new IntentFilter(ChangeUserRevice);
                filter.addAction(PayRevice);
                // From API 33, a receiver for non-system broadcasts must declare whether it is
                // exported. Older versions instead require senders to hold the package-scoped
                // permission.
                if (Build.VERSION.SDK_INT >= 33) {
                    activity.registerReceiver(eventReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    activity.registerReceiver(eventReceiver, filter, activity.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
                }
                // Set last, so resume and pause are only forwarded once init and registration have
                // finished.
                initialized = true;
                // Blocks and handles this thread's message queue, so the thread never finishes.
                Looper.loop();
            }
        }).start();

    }

    /**
     * App id and key come from manifest meta-data read through activity2, which init sets before
     * starting the thread.
     */
    private void initSdk() {
        BDCpsSettings settings = new BDCpsSettings();
        settings.setAppId(MetaDataUtil.getAppIdBaiducps(activity2)); // 设置CPS APPID
        settings.setAppKey(MetaDataUtil.getAppkeyBaiducps(activity2)); // 设置CPS APPKEY

        //初始化sdk
        BDCpsSDK.initSdk(activity2, settings);
    }

    @Override
    public void login(Activity activity,SdkLoginInfo info) {
        this.activity2 = activity;
        // The result arrives asynchronously in loginCallback.
        SdkCenterManger.getInstance().showloginView(activity, loginCallback);
    }

    /**
     * Skipped when uid is null or empty, so CPS only sees logins that produced an account.
     */
    protected void reportLoginTag(){

        //用户登录时 把用户的账号信息传递给百度CPS SDK

        if (!TextUtils.isEmpty(uid)) {
            AccountInfo accountInfo = new AccountInfo();
            accountInfo.setAccountId(uid);    //设置用户id
            BDCpsSDK.loginTag(activity2, accountInfo);
            Logger.d("baidu cps loginTag");
        }
    }

    private void initPromotion() {
        //初始化cps
        BDCpsSDK.cpsPromotion(activity2, new ICallback<Void>() {

            @Override
            public void onCallback(int resultCode, String resultDesc, Void entraData) {
                // Only code 0 is logged, and every other result is ignored.
                switch (resultCode) {
                    case 0:
                        Logger.d("baidu cps 初始化成功");
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void controlFlow(Activity activity,boolean isShow) {
        super.controlFlow(activity,isShow);
        this.activity2 = activity;
        // Calls made while the init thread is still sleeping or initializing change nothing in the
        // CPS SDK.
        if (initialized){
            //游戏进入前台
            if(isShow){
                BDCpsSDK.onResume(activity);
            }
            else{
                //游戏退出前台
                BDCpsSDK.onPause(activity);
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity2 = activity;
        // The receiver is null if destroy comes before the init thread registered it.
        if(eventReceiver != null){
            activity.unregisterReceiver(eventReceiver);
        }
        super.onDestroy(activity);
    }

    @Override
    public JSONObject getDataJson(Activity activity, String type) {
        JSONObject data = new JSONObject();
        try {
            // Concatenating with the empty string stores the app id as a string whatever type the
            // getter returns. If a put throws, the partly filled object is still returned.
            data.put("AppId", "" + MetaDataUtil.getAppIdBaiducps(activity));
            data.put("AppName", PhoneInfoUtil.getAppName(activity));
            data.put("TagId", BDCpsSDK.getTagID(activity));
        } catch (JSONException e) {
            Log.e("commonsdk", "bdcps put ext JSONException");
            e.printStackTrace();
        }

        return data;
    }
    @Override
    public HashMap<String, String> getDataMap(Activity activity,String type) {
        // No map data for this channel, so callers get null.
        return null;
    }

    @Override
    public void getOrderId(Activity activity, final KKKGameChargeInfo chargeInfo, final IRequestCallback callback) {
        // Pay-only charges keep the uid they already carry, and the others take the logged-in
        // user's id.
        if(!chargeInfo.isOnlyNeedPay()){
            chargeInfo.setUid(CommonBackLoginInfo.getInstance().userId);
        }

        JSONObject json = new JSONObject();
        try {
            json.put("AppName", PhoneInfoUtil.getAppName(activity));
            // The tag id is read through activity2, while the app name uses the activity passed
            // in.
            json.put("TagId", BDCpsSDK.getTagID(activity2));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callback2.getOrderId(json, chargeInfo, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                // Empty data leaves the order id and state untouched. Data without a parsable
                // order_id sets the state to false.
                if (!TextUtils.isEmpty(resultInfo.data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultInfo.data);
                        String orderId = jsonObject.getString("order_id");
                        chargeInfo.setOrderId(orderId);
                        chargeInfo.setState(true);
                    } catch (JSONException e) {
                        chargeInfo.setState(false);
                        e.printStackTrace();
                    }
                }

                //上报CPS下单事件
                createOrder(chargeInfo, activity);
                // The CPS order event is sent before the caller gets the response, even when no
                // order id was parsed.
                callback.onResponse(resultInfo);
            }
        });
    }

    /**
     * The order id serves as both serial and IAP id, and the payment type is fixed at 0. getAmount
     * is divided by 100, so 600 becomes an amount of 6.
     */
    private OrderInfo buildOrderInfo(KKKGameChargeInfo chargeInfo) {
        OrderInfo order = new OrderInfo();
        order.setOrderSerial(chargeInfo.getOrderId());
        order.setIapId(chargeInfo.getOrderId());
        order.setPaymentType(0);
        //充值金额单位：元
        order.setAmount(chargeInfo.getAmount() / 100);
        //充值虚拟币数量
        order.setVirtualAmount(chargeInfo.getChargeMount());
        return order;
    }

    //上报CPS下单事件
    protected void createOrder(KKKGameChargeInfo chargeInfo,Activity activity) {
        // Without a uid no order is built, so orderInfo keeps its previous value.
        if (!TextUtils.isEmpty(uid)) {
            orderInfo = buildOrderInfo(chargeInfo);
            BDCpsSDK.createOrderTag(activity, uid, orderInfo);
            Logger.d("baidu cps createOrder");
        }

    }

    /**
     * Reports the order stored by the latest createOrder.
     */
    protected void reportPaySuccess(Activity activity){
        BDCpsSDK.paySuccessTag(activity, uid, orderInfo);
        Logger.d("baidu cps paySuccessTag");
    }

    /**
     * The receiver registered in init listens for both actions.
     */
    private static final String ChangeUserRevice = "cn.draritro.change.user";//切换用户消息广播
    private static final String PayRevice = "cn.draritro.sdk.pay.action";//购买消息广播

    private class CpsEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ChangeUserRevice)) {
                Logger.d("baidu.cps.ChangeUserRevice");
                // Reports relogin success with code 0 whenever the change-user broadcast arrives.
                callback2.reloginOnFinish(0, "切换成功");
            } else if (intent.getAction().equals(PayRevice)) {
                Logger.d("baidu.cps.PayRevice");

                // A missing extra defaults to -1 and so counts as an unfinished charge.
                int result = intent.getIntExtra("result", -1);
                if(callback2 != null){
                    // Only result 0 is success, and only success sends the CPS pay event.
                    if (result == 0) {
                        callback2.chargeOnFinish(0, "充值完成");
                        reportPaySuccess(activity2);
                    } else {
                        callback2.chargeOnFinish(-1, "充值未完成");
                    }
                }
            }
        }
    }

    private LoginCallBack loginCallback = new LoginCallBack() {
        @Override
        public void callback(int resultCode, String account, String time, String signCode, String accountAttach) {
            // The account is stored as uid for the later login, order and pay tags. It is passed
            // as both ids to onLoginSuccess.
            if (resultCode == 0) {
                uid = account;
                Logger.d("uid =" + uid );

                JSONObject json = new JSONObject();
                try {
                    // The CPS app id, name and tag id are also cached in the shared login info for
                    // other code to read.
                    CommonBackLoginInfo.getInstance().bdcps_AppId = "" + MetaDataUtil.getAppIdBaiducps(activity2);
                    CommonBackLoginInfo.getInstance().bdcps_AppName = PhoneInfoUtil.getAppName(activity2);
                    CommonBackLoginInfo.getInstance().bdcps_TagId = BDCpsSDK.getTagID(activity2);
                    json.put("uid", account);
                    json.put("time", time);
                    json.put("sign", signCode);
                    json.put("AppId", "" + MetaDataUtil.getAppIdBaiducps(activity2));
                    json.put("AppName", PhoneInfoUtil.getAppName(activity2));
                    json.put("TagId", BDCpsSDK.getTagID(activity2));
                    callback2.onLoginSuccess(account, account, json, null, null);

                    // Runs after the host is notified. A JSONException earlier skips both the host
                    // call and the CPS login report.
                    reportLoginTag();

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                // Every non-zero result code is passed on as a failure with code -1.
                callback2.onLoginFail(-1);
            }
        }
    };
}
