/*
 * Connects the game SDK's common login, payment, lifecycle and data interfaces to YSDK, with QQ
 * and WeChat login, and adds StatService, TeaAgent and GDTAction event tracking. init loads
 * ysdkconf.ini, starts YSDK and registers YsdkCallback. login shows an AutoLoginDialog, and its
 * buttons start YSDK login. YsdkCallback.OnLoginNotify then fills userInfo and loginJson, and
 * noticeLogin reports the user once through ImplCallback. For payment, getOrderId asks the server
 * for an order and may set payChannelInfo. charge then starts either H5 payment or
 * YSDKApi.recharge, and OnPayNotify builds the signed result and reports it. The last login type
 * is kept in the "userinfo" SharedPreferences, and the login flags (autoLogin, loginRequested,
 * loginNoticed, dialogShowing) are shared between the dialog listeners, the handler and the
 * callback.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.QQuserInfo;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.IDataShare;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Constants;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.channel.entry.PayChannelInfo;
import cn.draritro.gamesdk.channel.util.AutoLoginDialog;
import cn.draritro.tools.AppUtils;
import cn.draritro.tools.UtmaUtils;
import cn.draritro.tools.bitmap.ScreenCaputureUtils;

import com.qq.gdt.action.GDTAction;
import com.ss.android.common.applog.TeaAgent;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * YSDK渠道
 *
 */
public class YsdkChannel implements CommonInterface, IActivityCycle, IApplication, IDataShare, IOrder {

    /**
     * The most recent activity passed in. Most entry points overwrite it, and SharedPreferences
     * access, meta-data lookups and the pay callback all read it.
     */
    protected Activity activity;
    /**
     * Set by loadYsdkConfig to "test" or "online", and left null when neither YSDK_URL line is
     * found. It is sent as "type" in the login, order and pay JSON.
     */
    String ysdkEnv = null;
    private KKKGameInitInfo initInfo;
    /**
     * Reset to null at the start of every getOrderId. It is filled only when the order response
     * carries a "kkk" object with a positive pay_channel_id, and charge uses it to choose H5
     * payment over YSDK recharge.
     */
    private PayChannelInfo payChannelInfo;
    //ysdk的appid
    private String ysdkAppId;
    /**
     * Set in init. The handler, the dialog listeners and YsdkCallback all report through it, so
     * none of them may run before init.
     */
    private ImplCallback callback;
    //渠道id，默认为0
    protected int channelId = 0;
    //QQ登录自动登录
    private boolean autoLogin;
    //记录最后一次的登录类型
    private String loginType;
    /**
     * Taken from the init config; OnPayNotify reads its sdkVersion for the "version" field.
     */
    Constants constants;
    //UserInfo information
    QQuserInfo userInfo;
    // YSDK登录界面
    private AutoLoginDialog loginDialog;
    /**
     * Captured from each charge and passed to noticeOrder when YSDK reports a successful payment,
     * so it always belongs to the latest charge.
     */
    private String notifyUrl;
    protected String orderId;
    //充值比例
    protected int rate;

    /**
     * 是否已调用过登录
     */
    private boolean loginRequested = false;
    /**
     * Rebuilt on every successful OnLoginNotify and handed to callback.onLoginSuccess by
     * noticeLogin.
     */
    JSONObject loginJson = null;
    /**
     * 头条打点参数
     */
    private Bundle statParams = null, extraParams = null;
    /**
     * 微信是否安装
     */
    private static boolean wxInstalled;
    /**
     * 是否接入了头条打点，参数中是否配置了头条是否接入字段
     * */
    private boolean toutiaoEnabled;
    /**
     * The three toutiao fields come from the meta-data array read in init and are copied into
     * statParams.
     */
    private String toutiaoAppName;
    private String toutiaoAppId;
    private String toutiaoChannel;
    /**
     * 登陆只通知一次
     */
    private boolean loginNoticed;
    /**
     * 是否 接入广点通
     * */
    private boolean gdtEnabled;
    /**
     * gdt 应用id
     * */
    private String  gdtAppId;
    /**
     * gdt appkey
     * */
    private String  gdtAppKey;
    /**
     * 对话框显示中标志位
     */
    boolean dialogShowing = false;

    /**
     * Message 1 shows the login dialog once, 9000 and 9001 report pay results 0 and -2, and 200
     * runs after login verification. The no-argument Handler binds to the looper of the thread
     * that builds this object, so the worker threads below post 1 here instead of touching the
     * dialog themselves.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // dialogShowing stops repeated messages from stacking show calls. The dialog
                    // listeners clear it again on cancel or click.
                    if (loginDialog!= null&&!dialogShowing) {
                        loginDialog.show();
                        Logger.d("登录窗口弹出");
                        dialogShowing = true;
                    }
                    break;
                case 9000:
                    // OnPayNotify sends these codes instead of calling onPayFinish directly, so
                    // success and payState failures reach the callback on the handler's thread.
                    callback.onPayFinish(0);
                    break;
                case 9001:
                    callback.onPayFinish(-2);
                    break;
                case 200:
                    // This class never sends 200 itself; the handler is handed out through
                    // callback.onLoginSuccess in noticeLogin.
                    Logger.d("登陆验签完成回调,is_reg_user = " + CommonBackLoginInfo.getInstance().is_reg_user);
                    //如果是新增用户
                    if (CommonBackLoginInfo.getInstance().is_reg_user == 1) {
                        if(statParams != null){
                            statParams.putString("SSLoginType",loginType);
                            statParams.putString("SSUserID",userInfo.openid);
                        }

                    }
                    break;
            }
        }


    };

    /**
     * Order matters: fields and config come first, then YSDKApi.onCreate before the listeners and
     * handleIntent, then analytics. initOnFinish(0) is reported before autoLogin, the WeChat check
     * and the share setup run. A missing ysdkconf.ini throws out of this method before YSDK is
     * created.
     */
    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.activity = activity;
        this.initInfo = initInfo;
        this.callback = callback;
        this.constants = initInfo.getConfig().getConstants();
        // Reads the platform channel id from meta-data only while channelId is still 0.
        this.channelId = resolveChannelId(activity);
        // Starts with no user, so the first login() shows the plain login buttons unless
        // OnLoginNotify fills userInfo first.
        userInfo = null;
        // 读取ysdkconf.ini文件，从中获取appId和环境
        loadYsdkConfig(activity);
        YSDKApi.onCreate(activity);
        Logger.d("YSDKApi.onCreate");

        // The user and crash listeners are two separate YsdkCallback instances; each recharge
        // creates another for payment.
        YSDKApi.setUserListener(new YsdkCallback());
        YSDKApi.setBuglyListener(new YsdkCallback());
        //处理位于Intent中的唤起参数
        YSDKApi.handleIntent(this.activity.getIntent());
        setStatDebug(initInfo.isDebug());
        String appkey = MetaDataUtil.getAppkey(activity);
        StatConfig.setAppKey(activity, appkey);
        try {
            // A StatService start failure is only logged, so init still completes.
            StatService.startStatService(activity, appkey, "2.0.0");
            Log.i("commonsdk", "MTA start success.");
        } catch (Exception e) {
            Log.e("commonsdk", "MTA start failed.");
        }

        // Array positions are app name, app id, channel and enabled flag. The id must parse as an
        // integer, or Integer.valueOf throws out of init after YSDK is already created.
        String eventTracking[] = MetaDataUtil.getTouTiaoEventTrackingParams(activity);
        if(eventTracking!=null){
            toutiaoAppName = eventTracking[0];
            toutiaoAppId = eventTracking[1];
            toutiaoChannel = eventTracking[2];
            toutiaoEnabled = Boolean.parseBoolean(eventTracking[3]);
            Logger.d("--------头条埋点初始化参数--------");
            Logger.d("AppLog.init() toutiaoAppName = "+toutiaoAppName+",toutiaoAid = "+toutiaoAppId+",toutiaoAid = "+toutiaoChannel+",isSyToutiao = "+toutiaoEnabled);
            // statParams exists only when these parameters are present, which is why every later
            // put checks it for null.
            statParams = new Bundle();
            statParams.putBoolean("SSTrackEnable",toutiaoEnabled);
            statParams.putString("SSAppName",toutiaoAppName);
            statParams.putString("SSAppChannel",toutiaoChannel);
            statParams.putInt("SSAppId",Integer.valueOf(toutiaoAppId));
        }else{
            toutiaoEnabled = false;
        }
        this.callback.initOnFinish(0, "初始化成功");
        // Starts true. login() sets it false when there is no stored login type or no user, and
        // clearLogin also resets it.
        autoLogin= true;
        // A static flag read by the WeChat button to warn that a QR-code login will follow.
        wxInstalled = AppUtils.isPackageInstalled(activity, "com.tencent.mm");
        // YSDK share calls this to screenshot the activity given to init.
        YSDKApi.setScreenCapturer(new IScreenImageCapturer() {
            public Bitmap caputureImage() {
                return ScreenCaputureUtils.doCaputure(activity);
            }
        });
        // Share results are registered but ignored; all three handlers are empty.
        ShareApi.getInstance().regShareCallBack(new ShareCallBack() {
            @Override
            public void onSuccess(ShareRet ret) {
            }

            @Override
            public void onError(ShareRet ret) {
            }

            @Override
            public void onCancel(ShareRet ret) {
            }
        });
    }

    /**
     * 设置Debug模式
     *
     * @param debugable true为debug模式(输出详细日志)，false为release模式（输出简单日志）
     */
    private void setStatDebug(boolean debugable) {
        // Debug mode gives verbose logs and leaves exceptions to the app. Release mode lets
        // StatService catch exceptions and send reports at app launch.
        if (debugable) {
            StatConfig.setDebugEnable(true);
            StatConfig.setAutoExceptionCaught(false);
        } else {
            StatConfig.setDebugEnable(false);
            StatConfig.setAutoExceptionCaught(true);
            StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
        }
    }

    /**
     * 初始化登录界面
     * @param activity
     */
    private void initLoginDialog(final Activity activity) {
        //初始化登录页
        loginDialog = new AutoLoginDialog(activity);
        //登录dialog取消监听事件，登录回调失败
        loginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            // Cancelling the dialog reports login result 2 and frees the dialogShowing guard.
            @Override
            public void onCancel(DialogInterface dialog) {
                dialogShowing = false;
                callback.loginOnFinish(2, "关闭登陆界面");
            }
        });
        loginDialog.setQqClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is hidden, not dismissed, so the same instance can be shown again by
                // handler message 1.
                dialogShowing = false;
                loginDialog.hide();
                //如果同步登录状态成功，即登录过没有切换账号
                if (autoLogin) {
                    //点击的账号跟自动登录账号一致，则直接通知登录
                    if (userInfo.loginType.equals("qq")) {
                        loginDialog.finishAutoLogin();
                        Logger.d("已经授权自动登录，取消qq事件，通知登录");
                        return;
                    } else {
                        //自动登录过微信，现在选择qq
                        loginDialog.cancelAutoLogin();
                        Logger.d("取消自动登录，清除票据");
                        clearLogin();
                    }
                }
                //和最后一次登陆类型不一致，需要切换账号的逻辑
                if (loginType != null && !loginType.equals("qq")) {
                    //登录类型不一致，注销之前的登录类型
                    YSDKApi.logout();
                    loginType = "qq";
                    startPlatformLogin(0, true);
                } else {
                    startPlatformLogin(0, false);
                }
                // The type is saved before YSDK answers. A failed login runs clearLogin, which
                // saves "" again.
                saveLoginType("qq");
                //如果未安装qq给提示
                if (!AppUtils.isPackageInstalled(activity, "com.tencent.mobileqq")) {
                    ToastUtil.toastInfo(activity, "未安装QQ");
                }
            }
        });
        // Mirrors the QQ button with platform 1 and the "wx" type; a missing WeChat app leads only
        // to a toast.
        loginDialog.setWxClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShowing = false;
                loginDialog.hide();
                //如果同步登录状态成功，点击的账号跟自动登录账号一致，则直接通知登录
                if (autoLogin) {
                    if (userInfo.loginType.equals("wx")) {
                        loginDialog.finishAutoLogin();
                        Logger.d("已经授权自动登录，取消wx事件，通知登录");
                        return;
                    } else {
                        loginDialog.cancelAutoLogin();
                        Logger.d("取消自动登录，清除票据");
                        clearLogin();
                    }
                }
                if (loginType != null && !loginType.equals("wx")) {
                    //登录类型不一致，注销之前的登录类型
                    YSDKApi.logout();
                    loginType = "wx";
                    startPlatformLogin(1, true);
                } else {
                    startPlatformLogin(1, false);
                }
                saveLoginType("wx");
                if (!wxInstalled) {
                    ToastUtil.toastInfo(activity,"未安装微信,进行微信扫码登陆");
                }
            }
        });
        // onDirectLogin reports the user only when an openid is present, and noticeLogin still
        // limits this to one report per login cycle. onSwitchAccount clears the session and shows
        // the plain buttons again.
        loginDialog.setListener(new AutoLoginDialog.LoginListener2() {
            @Override
            public void onDirectLogin() {
                dialogShowing = false;
                Logger.d("自动登录发送登录回调");
                if (userInfo != null && !TextUtils.isEmpty(userInfo.openid)) {
                    Logger.d("自动登录发送登录回调");
                    noticeLogin();
                }
            }

            @Override
            public void onSwitchAccount() {
                Logger.d("login dialog onSwitchUser");
                switchAccount(activity);
                loginDialog.showButtons();

            }
        });
    }

    /**
     * Three cases. With no stored type, or no user yet, the plain buttons are shown and autoLogin
     * is turned off. With a user and autoLogin still on, an "already authorized" hint names QQ or
     * WeChat. With a user but autoLogin off, nothing is shown here.
     */
    @Override
    public void login(final Activity activity, SdkLoginInfo info) {
        this.activity = activity;
        Logger.d("登陆开始--");
        // Once true it is never reset in this class. Before the first login() call, OnLoginNotify
        // keeps a silent YSDK auto login to itself instead of reporting it.
        if(!loginRequested){
            loginRequested = true;
        }
        // Cleared so the next successful login is reported even if an earlier one was.
        loginNoticed = false;
        loginType = getLastLoginType();
        if(loginType.equals("")){
            loginType = null;
        }
        Logger.d("最后一次登陆type为 "+loginType);
        // noticeLogin drops the dialog after a reported login, so it is rebuilt here on the next
        // call.
        if(loginDialog==null){
            Logger.d("qqLoginDialog is null,initLoginDialog");
            initLoginDialog(activity);
        }
        //loginType 为空只展示按钮
        if (loginType == null) {
            autoLogin=false;
            loginDialog.show();
            Logger.d("qqLoginDialog.show ");
        } else {
            if(userInfo == null){
                autoLogin=false;
                loginDialog.show();
                Logger.d("user is null, qqLoginDialog.show ");
            }else if(autoLogin){
                Logger.d("自动登录，弹出自动登录窗口");
                //如果自动登录过，弹出提示。
                if (userInfo != null) {
                    Logger.d("user != null 弹出登录窗口 ");
                    //登录类型为QQ
                    if (loginType.equals("qq")) {
                        loginDialog.showAuthorizedHint("QQ");
                    } else {
                        loginDialog.showAuthorizedHint("微信");
                    }
                }
            }
        }

    }

    /**
     * getOrderId must run first, because it decides payChannelInfo and resets it each time. YSDK
     * recharge also needs a logged-in userInfo for the openid.
     */
    @Override
    public void charge(Activity activity, KKKGameChargeInfo info) {
        this.activity = activity;
        // The tracking amount is the charge amount divided by 100 with integer division, so 650
        // becomes 6.
        if(statParams!=null){
            statParams.putString("SSProductName",info.getProductName());
            statParams.putString("SSProductId",info.getProductIdCp());
            statParams.putInt("SSAmount",info.getAmount()/100);
        }
        if(gdtEnabled){
            Logger.d("------GDT支付事件------");
            JSONObject data = new JSONObject();
            try {
                data.put("price", info.getAmount());
                data.put("outer_action_id", UtmaUtils.getUtmaInfo(activity));
                GDTAction.logAction("COMPLETE_ORDER");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // rate is kept for OnPayNotify, which divides the delivered amount by it.
        rate = info.getRate();
        orderId = info.getOrderId();
        if ( payChannelInfo != null) {
            Logger.d("is kkk Pay = true");
            H5PayHelper.startPay(activity, info, payChannelInfo.payChannelId);
        } else {
            // The "pay_icon" drawable is looked up by name in the game package and sent to YSDK as
            // PNG bytes.
            Bitmap appRes = BitmapFactory.decodeResource(activity.getResources(),
                    activity.getResources().getIdentifier("pay_icon", "drawable", activity.getPackageName()));
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            appRes.compress(Bitmap.CompressFormat.PNG, 100, os);
            byte[] bytes = os.toByteArray();
            if (bytes != null) {
                Log.d("commonsdk", "图片appResData != null");
            } else {
                Log.d("commonsdk", "图片appResData == null");
            }
            Logger.d("getAmount() = " + info.getAmount());
            Logger.d("getRate() = " + info.getRate());
            // For amount 1000 and rate 10 this gives "100": the amount is divided by 100 first,
            // then multiplied by the rate. getOrderId sends the same value as saveNum.
            String money = "" + info.getAmount() / 100 * info.getRate();
            String zoneId = MetaDataUtil.getServerSeqNum(activity);
            notifyUrl = info.getChannelNotifyUrl();
            Logger.d("money = " + money);
            Logger.d("zoneId = " + zoneId);
            // OnPayNotify turns "||" into "," and reads pieces 0, 1 and 2 as appid, order id and
            // openid. callBackInfo must therefore split into exactly two pieces: "A||O" plus "||U"
            // yields "A,O,U".
            YSDKApi.recharge(zoneId, money, false, bytes, info.getCallBackInfo() + "||" + userInfo.openid, new YsdkCallback());
        }
    }

    /**
     * Returning false means this channel offers no exit view of its own.
     */
    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void setDebug(boolean debuggable) {

    }

    /**
     * 切换账号
     */
    public boolean switchAccount(Activity activity) {
        // Clears the session and always reports success; the next login() then shows the plain
        // buttons.
        this.activity = activity;
        clearLogin();
        return true;
    }

    /*----------------------角色事件 start------------------------*/
    @Override
    public void roleLogin(Activity activity,KKKGameRoleData info) {
        this.activity = activity;
    }

    @Override
    public void roleCreate(Activity activity,KKKGameRoleData info) {
        this.activity = activity;
        // Records the created role id for TeaAgent tracking, only when tracking parameters exist.
        if(statParams != null){
            statParams.putString("SSRoleId",info.getRoleId());
        }
    }

    @Override
    public void roleLevelUpdate(Activity activity,KKKGameRoleData info) {
        this.activity = activity;
        if(statParams != null){
            statParams.putString("SSRoleLevel",info.getRoleLevel());
        }
    }

    /**
     * Resets the one-time notice, clears the TeaAgent user id and the stored session, then runs a
     * full login(). Because clearLogin saved "", login shows the plain buttons.
     */
    @Override
    public void reLogin(Activity activity,SdkLoginInfo info) {
        this.activity = activity;
        loginNoticed = false;
        //清空用户唯一标识
        if(toutiaoEnabled) {
            Logger.d("--------头条埋点reLogin--------");
            Logger.d("--------头条埋点清空用户唯一标识--------");
            TeaAgent.setUserUniqueID((String) null);
        }
        clearLogin();
        login(activity,info);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isLandscape) {
        this.activity = activity;
    }

    @Override
    public void onDestroy(Activity activity) {
        // YSDK is told first. Then a StatService end event is sent for the current openid, and its
        // errors are only printed.
        this.activity = activity;
        Logger.d("YSDKApi.onDestroy");
        //游戏退出时调用
        YSDKApi.onDestroy(activity);

        if (userInfo != null && !TextUtils.isEmpty(userInfo.openid)) {
            try {
                StatService.trackCustomEndEvent(this.activity, "userlogout", new String[]{userInfo.openid});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //清除登录信息
        userInfo = null;
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        loginDialog = null;
    }
    /*----------------------角色事件 end------------------------*/

    /*----------------------渠道版本号，渠道名，用不上的返回null start------------------------*/
    @Override
    public String getChannelVersion() {
        String version = "1.4.5_1078";
        return version;
    }

    /**
     * Re-reads the channel id through resolveChannelId, then maps 33 to "qq3k" and 86 to "chmsdk";
     * any other id gives null. OnPayNotify sends the result as "income_way".
     */
    @Override
    public String getChannelName() {
        String channelName = null;
        channelId = resolveChannelId(activity);
        if (channelId == 33) {
            channelName = "qq3k";
        } else if (channelId == 86) {
            channelName = "chmsdk";
        }
        return channelName;
    }

    /**
     * YSDK没有退出入口界面
     * */
    @Override
    public boolean hasExitView() {
        return false;
    }
    /*----------------------渠道版本号，渠道名，用不上的返回null end------------------------*/

    /*----------------------SDK数据流转 start------------------------*/
    @Override
    public String getUserId() {
        // Returns whatever the shared login singleton holds; this class does not set userId.
        return CommonBackLoginInfo.getInstance().userId;
    }
    @Override
    public void attachBaseContext(Application base, Context paramContext) {

    }

    /**
     * Builds the order request from the logged-in user. Any exception while filling, including a
     * null userInfo, is caught, and the request still goes out with the keys added so far. QQ
     * logins also send pay_token.
     */
    @Override
    public void getOrderId(Activity mActivity, KKKGameChargeInfo info, IRequestCallback requestCallback) {
        // Clearing first means a failed or plain response leaves charge on the YSDK recharge path.
        payChannelInfo = null;
        JSONObject params = new JSONObject();
        try {
            params.put("appid", "" + MetaDataUtil.getAppId(activity));
            params.put("openkey", userInfo.accessToken);

            params.put("openid", userInfo.openid);
            params.put("pf", userInfo.pf);
            params.put("type", ysdkEnv);
            // Same integer formula as the recharge money in charge: amount 1000 at rate 10 gives
            // "100".
            params.put("saveNum", "" + info.getAmount() / 100 * info.getRate());
            params.put("zoneid", "" + MetaDataUtil.getServerSeqNum(activity));
            params.put("pfkey", userInfo.pkey);
            if (userInfo.loginType.equals("qq")) {
                params.put("login_type", "qq");
                params.put("pay_token", userInfo.payToken);
            } else {
                params.put("login_type", "wx");
            }

            params.put("sdk_type", "ysdk");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The response is checked for a "kkk" object with a positive pay_channel_id, which turns
        // on H5 payment. requestCallback always gets the original result, even a null one or one
        // whose JSON fails to parse.
        callback.getOrderId(params, info, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo info) {
                if (info != null ) {
                    if (!TextUtils.isEmpty(info.data)) {
                        try {
                            JSONObject orderInfo = new JSONObject(info.data);
                            if (Utils.hasJsonKey(orderInfo, "kkk")) {
                                JSONObject kkk = orderInfo.getJSONObject("kkk");
                                if (0 < kkk.getInt("pay_channel_id")) {
                                    payChannelInfo = new PayChannelInfo();
                                    payChannelInfo.payChannelId = kkk.getInt("pay_channel_id");
                                    payChannelInfo.chargeType = kkk.getInt("charge_type");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                requestCallback.onResponse(info);
            }
        });
    }

    /**
     * QQ用户登陆通知
     */
    private void noticeLogin() {
       // loginNoticed makes this report once per cycle; login() and reLogin reset it. The dialog
       // is dismissed and dropped, and the handler goes to the callback along with the openid used
       // as both ids.
       if (loginNoticed) {
            Logger.d("已通知登录，无须重复通知");
        } else {
            loginNoticed = true;
            if (loginDialog!= null&& loginDialog.isShowing()) {
                loginDialog.dismiss();
                loginDialog = null;
                Logger.d("noticeLogin  qqLoginDialog.dismiss ");
            }
            callback.onLoginSuccess(userInfo.openid, userInfo.openid, loginJson, null, handler);
        }
    }

    @Override
    public HashMap<String, String> getDataMap(Activity activity, String event) {
        this.activity = activity;
        return null;
    }

    /**
     * Returns null before login; afterwards it returns the user's tokens, openid, pf and pfkey.
     */
    @Override
    public JSONObject getDataJson(Activity activity, String event) {
        this.activity = activity;
        JSONObject params = null;
        if (userInfo == null) {
            params = null;
        } else {
            params = new JSONObject();
            try {
                params.put("openkey", userInfo.accessToken);
                params.put("pay_token", userInfo.payToken);
                params.put("openid", userInfo.openid);
                params.put("pf", userInfo.pf);
                params.put("pfkey", userInfo.pkey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return params;
    }

    @Override
    public void initGamesApi(Application application) {
        // Array positions are enabled flag, app id and app key. GDT is started only when the flag
        // parses as true, and gdtEnabled also gates the events in charge and onResume.
        String eventTracking[] = MetaDataUtil.getGDTEventTrackingParams(application);
        if(eventTracking != null){
            Logger.d("------获取GDT参数-----");
            gdtEnabled = Boolean.parseBoolean(eventTracking[0]);
            gdtAppId = eventTracking[1];
            gdtAppKey = eventTracking[2];
            Logger.d("GDT params : isYSDKGDT = "+gdtEnabled+" gdtAppid = "+gdtAppId);
        }else{
            gdtEnabled = false;
        }

        if(gdtEnabled){
            Logger.d("------获取GDT初始化-----");
            GDTAction.init(application, gdtAppId, gdtAppKey);
        }
    }
    /*----------------------SDK数据流转 end------------------------*/

    /*----------------------IActivityListiener start------------------------*/
    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {
        Logger.d("YSDKApi.onRestart");
        //游戏重启时调用
        YSDKApi.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        // Each resume is forwarded to YSDK, StatService and, when enabled, TeaAgent. It also logs
        // a GDT START_APP event with audience_type 0.
        this.activity = activity;
        Logger.d("YSDKApi.onResume");
        //游戏重新回到前台运行时调用
        YSDKApi.onResume(activity);
        //MTA onresume统计
        StatService.onResume(activity);
        if(toutiaoEnabled) {
            Logger.d("--------头条埋点onResume--------");
            TeaAgent.onResume(activity);
        }
        //广点通激活
        if(gdtEnabled) {
            Logger.d("------获取GDT激活事件-----");
            JSONObject data = new JSONObject();
            try {
                data.put("audience_type", 0);
                GDTAction.logAction("START_APP", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        Logger.d("YSDKApi.onPause");
        //游戏暂停回到后台运行时调用
        YSDKApi.onPause(activity);
        StatService.onPause(activity);
        if(toutiaoEnabled) {
            Logger.d("--------头条埋点onPause--------");
            TeaAgent.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        Logger.d("YSDKApi.onStop");
        //游戏停止时调用
        YSDKApi.onStop(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        Logger.d("YSDKApi.onActivityResult");
        // Forwards the activity result unchanged to YSDK.
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
        Logger.d("YSDKApi.onNewIntent");
        //处理位于Intent中的唤起参数
        YSDKApi.handleIntent(intent);
    }
    /*----------------------IActivityListiener end------------------------*/

    /*----------------------一些内部方法 start------------------------*/

    private void loadYsdkConfig(Activity activity) {
        // 读取ysdk的配置信息
        try {
            BufferedReader br = null;
            // Reads the asset line by line; a missing file becomes a RuntimeException.
            InputStream ip = activity.getAssets().open("ysdkconf.ini");
            br = new BufferedReader(new InputStreamReader(ip, "UTF-8"));
            String str = "";
            while ((str = br.readLine()) != null) {
                // Any line containing QQ_APP_ID is split on "=", and the second piece becomes the
                // app id, so "QQ_APP_ID=123" gives "123". A later matching line replaces an
                // earlier one.
                if (str.trim().contains("QQ_APP_ID")) {
                    String[] strs = str.trim().split("=");
                    ysdkAppId = strs[1];
                }
                // A YSDK_URL line commented out with ";" selects "test" and an active one selects
                // "online". Only the exact trimmed text matches.
                if (str.trim().equals(";YSDK_URL=https://ysdk.qq.com")) {
                    ysdkEnv = "test";
                } else if (str.trim().equals("YSDK_URL=https://ysdk.qq.com")) {
                    ysdkEnv = "online";
                }
            }
            Logger.d("ysdk的 appId = " + ysdkAppId);
            Logger.d("ysdk的环境是 " + ysdkEnv);
            if (ysdkEnv == null) {
                Log.e("commonsdk", "ysdkconf.ini 配置错误，请检查");
            }
        } catch (IOException e) {
            Log.e("commonsdk", "not find ysdkconf.ini on assets");
            throw new RuntimeException(e);
        }
    }

    /**
     * 清除登录信息
     */
    private void clearLogin() {
        // YSDK logout is called only when a user exists. Memory and the stored type are both set
        // to "", which login() treats as no type, and autoLogin is turned off.
        if (userInfo != null) {
            YSDKApi.logout();
        }
        userInfo = null;
        loginType = "";
        saveLoginType("");
        Log.i("commonsdk", "YSDKApi.logout()");
        autoLogin = false;
    }

    /**
     * 发起客户端登录
     * 0--qq登录 1--微信登录
     */
    private void startPlatformLogin(int platform, boolean logoutFirst) {
        // Sets loginType before asking YSDK, so the type is known while the result is pending; the
        // result arrives in OnLoginNotify. Platforms other than 0 and 1 do nothing.
        switch (platform) {
            case 0:
                loginType = "qq";
                YSDKApi.login(ePlatform.QQ);
                break;
            case 1:
                loginType = "wx";
                YSDKApi.login(ePlatform.WX);
                break;
        }
    }


    /**
     * 保存最后一次登录类型信息
     */
    protected void saveLoginType(String type) {
        // 保存登录状态
        SharedPreferences sp = this.activity.getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        // commit() writes to disk synchronously, so the type is stored before the login result
        // comes back.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("logintype", type);
        editor.commit();
    }

    /**
     * 获得最后一次登录类型
     */
    protected String getLastLoginType() {
        // Gives "" when nothing was saved; login() maps that to null.
        SharedPreferences pref = this.activity.getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        return pref.getString("logintype", "");
    }
    /**
     * 解析渠道ID
     */
    private int resolveChannelId(Activity activity) {
        this.activity = activity;
        // 0 means not yet read, so a meta-data value of 0 is read again on every call.
        if (this.channelId == 0) {// 没初始化
            this.channelId = MetaDataUtil.getPlatformChannelId(activity);
        }
        return this.channelId;
    }
    /*----------------------一些内部方法 end------------------------*/

    /*----------------------对象实现 start------------------------*/
    /**
     * 调用平台论坛
     */
    public static void callYSDKForum() {
        // Opens the "bbs" feature of the YSDK floating icon; it needs no instance state.
        Logger.d("callYSDKForum");
        ImmersiveIconApi.getInstance().performFeature("bbs");
    }
    /**
     * ysdk交互通讯处理类
     */
    class YsdkCallback implements BuglyListener, PayListener, UserListener {
        /**
         * 登录回调
         */
        @Override
        public void OnLoginNotify(UserLoginRet ret) {
            // A non-static inner class, so it reads and writes the outer login and pay state
            // directly. Its flag switch decides between success, retry after an error, or clearing
            // an expired session.
            Log.d("commonsdk", "YSDKCallback.OnLoginNotify ret.flag=" + ret.flag);
            switch (ret.flag) {
                case 0: {
                    // A flag of 0 with a non-zero ret is still a failure; the session is cleared
                    // and nothing is reported.
                    if (ret.ret != 0) {
                        Log.d("commonsdk", "UserLogin error!!!");
                        clearLogin();
                    } else {//登录及票据刷新成功时返回ret为0
                        // A known user whose openid differs from the YSDK result causes a relogin
                        // request, and userInfo is left unchanged. For example, stored "A" against
                        // returned "B" ends here.
                        if (userInfo == null) {//如果用户信息为空，则新建用户信息
                            userInfo = new QQuserInfo();
                        } else if (!TextUtils.isEmpty(userInfo.openid)) {
                            if (userInfo.openid.equals(ret.open_id)) {
                                Logger.d("----------刷新票据，结果如下---------");
                                Logger.d("ret.tostring=" + ret.toString());
                            } else {
                                Log.d("commonsdk", "票据已刷新，当前的openid 与 自动验证票据返回的openid不一致，重新登录");
                                callback.reloginOnFinish(0, "重新登录");
                                return;
                            }
                        }
                        Log.d("commonsdk", "登陆成功");
                        loginJson = new JSONObject();
                        YSDKApi.getLoginRecord(ret);
                        // Platform 1 is stored as "qq" and 2 as "wx". The two take their appkey
                        // from different meta-data: QQ uses getAppkey and WeChat the fourth
                        // element of getQQGameData.
                        if (ret.platform == 1) {
                            Logger.d("QQ登录成功");
                            userInfo.loginType = "qq";
                            loginType = "qq";
                            YSDKApi.queryUserInfo(ePlatform.QQ);//拉取用户信息
                            //为loginJson赋值
                            try {
                                loginJson.put("appkey", MetaDataUtil.getAppkey(YsdkChannel.this.activity));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (ret.platform == 2) {
                            Logger.d("微信登录成功");
                            userInfo.loginType = "wx";
                            loginType = "wx";
                            YSDKApi.queryUserInfo(ePlatform.WX);//拉取用户信息
                            try {
                                //为loginJson赋值
                                loginJson.put("appkey", MetaDataUtil.getQQGameData(YsdkChannel.this.activity)[3]);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        //共同的信息
                        userInfo.accessToken = ret.getAccessToken();
                        userInfo.payToken = ret.getPayToken();
                        userInfo.pf = ret.pf;
                        userInfo.pkey = ret.pf_key;
                        userInfo.openid = ret.open_id;

                        try {
                            loginJson.put("appid", ysdkAppId);
                            loginJson.put("openid", userInfo.openid);
                            loginJson.put("openkey", userInfo.accessToken);
                            loginJson.put("platform_api_version", 2);
                            loginJson.put("type", ysdkEnv);//官方env有两种，test 和online
                            loginJson.put("login_type", userInfo.loginType);//用于区分微信或qq登录
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //MTA统计
                        StatService.trackCustomBeginEvent(activity, "userlogin", new String[]{userInfo.openid});
                        //关闭登录界面
                        if (loginDialog!=null&&loginDialog.isShowing()) {
                            loginDialog.hide();
                        }
                        autoLogin = true;
                        //如果还没调登录事件，就自动登录了，暂停调登录回调，等到手动登录回调
                        if (!loginRequested) {
                            Logger.d("没有调登录事件，就自动登录了，暂停登录回调");
                        } else {
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.openid)) {
                                noticeLogin();
                            }
                        }
                        CommonBackLoginInfo.getInstance().is_realname = 1;
                        JSONObject refreshParams = new JSONObject();
                        try {
                            refreshParams.put("user_id", ret.open_id);
                            refreshParams.put("login_type", userInfo.loginType);//用于区分微信或qq登录
                            refreshParams.put("openkey", ret.getAccessToken());
                            refreshParams.put("pay_token", ret.getPayToken());
                            refreshParams.put("pfkey", ret.pf_key);
                            refreshParams.put("zoneid", MetaDataUtil.getServerSeqNum(activity));
                            refreshParams.put("pf", ret.pf);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The token refresh runs on a new thread, so OnLoginNotify returns without
                        // waiting on the callback.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                callback.refreshToken(refreshParams);
                            }
                        }).start();
                    }
                    break;
                }
                case 1001:
                case 1002:
                case 1003:
                case 2002:
                case 2003:
                // These flags share one path: the session is cleared, and only after login() has
                // been called is failure -1 reported and the dialog brought back.
                case 2004: {
                    Log.d("commonsdk", "微信 or qq 登陆异常");
                    clearLogin();
                    if (loginRequested) {
                        callback.onLoginFail(-1);
                        //延迟一会再弹出登录窗口
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Tries up to 10 times, one second apart. Normally the first
                                // message shows the dialog and sets dialogShowing, so the second
                                // pass sees it, clears it and stops, about one second after the
                                // failure.
                                for (int i = 0; i < 10; i++) {
                                    if (dialogShowing) {
                                        dialogShowing = false;
                                        break;
                                    }
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    Logger.d("延迟1秒，触发登录，次数" + (i + 1));
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        }).start();
                    } else {
                        Logger.d("启动后自动登录失败，不回调失败");
                    }
                    break;
                }
                //本地登录态过期，清除本地登陆态
                case 3100:
                    // An expired local session is cleared and the dialog shown again, without a
                    // failure callback.
                    Log.d("commonsdk", "Login_TokenInvalid");
                    clearLogin();
                    handler.sendEmptyMessage(1);
                    break;
                default: {
                    Log.d("commonsdk", "ysdk login default");
                    // Any other flag clears the session, reports failure -1 and shows the dialog
                    // at once.
                    clearLogin();
                    callback.onLoginFail(-1);

                    handler.sendEmptyMessage(1);
                    break;
                }
            }
        }

        /**
         * 唤醒时回调此方法
         */
        @Override
        public void OnWakeupNotify(WakeupRet ret) {
            Logger.d("OnWakeupNotify");
            Logger.d(ret.toString() + ":flag:" + ret.flag);
            // Every flag except 3302 leads to the same relogin callback; the three branches only
            // differ by flag.
            if (3302 != ret.flag) {
                if (ret.flag == 3303) {
                    callback.reloginOnFinish(0, "切换账号");
                } else if (ret.flag == 3301) {
                    callback.reloginOnFinish(0, "切换账号");
                } else {
                    callback.reloginOnFinish(0, "切换账号");
                }
            }
        }

        @Override
        public void OnRelationNotify(UserRelationRet relationRet) {
            Logger.d("OnRelationNotify.relationRet = " + relationRet.toString());
        }

        /**
         * 当应用crash时回调此方法，返回附加到bugly上报的信息
         */
        @Override
        public String OnCrashExtMessageNotify() {
            // The crash report gets a fixed message with the current time formatted as "yyyy-MM-dd
            // hh:mm:ss".
            Log.d("commonsdk", String.format(Locale.CHINA, "OnCrashExtMessageNotify called"));
            Date curDate = new Date(System.currentTimeMillis());
            return "new Upload extra crashing message for bugly on " + new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(curDate);
        }

        /**
         * 当应用崩溃时回调此方法，不附加数据
         */
        @Override
        public byte[] OnCrashExtDataNotify() {
            return null;
        }

        /**
         * 支付回调
         */
        @Override
        public void OnPayNotify(PayRet ret) {
            Logger.d("OnPayNotify ret = " + ret.toString());
            // ret 0 means the pay flow ran, and payState picks the outcome. Any other ret is
            // logged by flag and always reported as -2 directly, not through the handler.
            if (ret.ret == 0) {
                switch (ret.payState) {
                    case 0: {
                        Logger.d("UnipayCallBack \n\nresultCode = 0\npayChannel = " + ret.payChannel
                                + "\npayState = " + ret.payState + "\nproviderState = " + ret.provideState + "\nsaveType = " + ret.extendInfo);
                        // Turns the callBackInfo||openid string sent by charge back into
                        // comma-separated appid, order id and openid.
                        String newYsdkExtInfo = new String(ret.ysdkExtInfo).replace("||", ",");
                        Logger.d("newYsdkExtInfo=" + newYsdkExtInfo);
                        String newSplitInfo[] = newYsdkExtInfo.split(",");
                        String ysdkExtInfoAppId = newSplitInfo[0];
                        String ysdkExtInfoOrderId = newSplitInfo[1];
                        String ysdkExtInfoOpenId = newSplitInfo[2];
                        Logger.d("payAppId=" + ysdkExtInfoAppId);
                        Logger.d("payOrder=" + ysdkExtInfoOrderId);
                        Logger.d("payOrderUserOpenId=" + ysdkExtInfoOpenId);

                        JSONObject ysdkExtInfoJson = new JSONObject();
                        try {
                            ysdkExtInfoJson.put("resultCode", 0);//支付成功时为0
                            ysdkExtInfoJson.put("payChannel", ret.payChannel);//支付渠道
                            ysdkExtInfoJson.put("payState", ret.payState);//支付状态
                            ysdkExtInfoJson.put("providerState", ret.provideState);//发货状态
                            ysdkExtInfoJson.put("saveNum", ret.realSaveNum);//代币数量
                            ysdkExtInfoJson.put("resultMsg", ret.msg);//支付结果描述
                            ysdkExtInfoJson.put("extendInfo", ret.extendInfo);

                            ysdkExtInfoJson.put("order_id", ysdkExtInfoOrderId);
                            // Reverses the charge formula: a realSaveNum of 100 at rate 10 gives
                            // amount 10. rate is the one stored by the latest charge.
                            ysdkExtInfoJson.put("amount", ret.realSaveNum / rate);//金额

                            ysdkExtInfoJson.put("appid", ysdkExtInfoAppId);
                            ysdkExtInfoJson.put("openkey", userInfo.accessToken);
                            ysdkExtInfoJson.put("openid", ysdkExtInfoOpenId);
                            ysdkExtInfoJson.put("pf", YsdkChannel.this.userInfo.pf);
                            ysdkExtInfoJson.put("pfkey", YsdkChannel.this.userInfo.pkey);

                            ysdkExtInfoJson.put("type", ysdkEnv);

                            ysdkExtInfoJson.put("sdk_type", "ysdk");
                            // QQ payments (platform 1) add pay_token; everything else is sent as
                            // "wx" without it.
                            if(ret.platform == 1){
                                ysdkExtInfoJson.put("login_type", "qq");
                                ysdkExtInfoJson.put("pay_token", YsdkChannel.this.userInfo.payToken);
                            }else{
                                ysdkExtInfoJson.put("login_type", "wx");
                            }
                            ysdkExtInfoJson.put("zoneid", MetaDataUtil.getServerSeqNum(activity));
                            ysdkExtInfoJson.put("game_version", PhoneInfoUtil.getGameVersion(activity));//游戏版本号
                            ysdkExtInfoJson.put("platform_version", getChannelVersion());//渠道版本号
                            ysdkExtInfoJson.put("version", constants.sdkVersion);//SDK版本号
                            ysdkExtInfoJson.put("platform_api_version", "2");//接口版本号
                            ysdkExtInfoJson.put("income_way", getChannelName());//渠道名
                            // The signed object from getPaySign replaces the unsigned one before
                            // noticeOrder. If JSON building fails, the partly filled object is
                            // still sent.
                            ysdkExtInfoJson = callback.getPaySign(ysdkExtInfoJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Success goes to the game through the handler, while the order notice
                        // goes to notifyUrl from the latest charge.
                        handler.sendEmptyMessage(9000);
                        callback.noticeOrder(notifyUrl, ysdkExtInfoJson);
                        break;
                    }
                    case -1:
                    case 1:
                    case 2: {
                        // payState -1, 1 and 2 report -2. Any other payState reports nothing.
                        handler.sendEmptyMessage(9001);
                        break;
                    }
                    default:
                        break;
                }
            } else {
                switch (ret.flag) {
                    case 4001: {
                        Logger.d("OnPayNotify 用户取消支付 = " + ret.toString());
                        break;
                    }
                    case 4002:
                        Logger.d("OnPayNotify 支付失败，参数错误 = " + ret.toString());
                        break;
                    default: {
                        Logger.d("OnPayNotify 支付异常 = " + ret.toString());
                        break;
                    }

                }
                callback.onPayFinish(-2);
            }
        }
    }
    /*----------------------对象实现 end------------------------*/

}
