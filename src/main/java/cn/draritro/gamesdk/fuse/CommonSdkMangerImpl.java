/*
 * Sits between the game and a channel SDK, which it reaches through ChannelManagerLoader with
 * ChannelFunctionName keys. It forwards lifecycle, login, charge, role and extension calls to that
 * SDK and adds its own server layer on top. Startup runs in a fixed order: initApplication from
 * the application, then initChannelSdk and initSdk on the activity. initSdk posts message 200 to
 * the handler, which chains fetchFuseHost, checkMaintenance, checkImeiRequest and fetchInitData.
 * The parsed result lands in the static mInitBean and drives updates, notices, ads, share and
 * tracking. Flags such as forceUpdating, exitMode, securityPassed and channelInited gate login and
 * charge, and network callbacks reach the UI through the handler or runOnUiThread.
 */
package cn.draritro.gamesdk.fuse;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.draritro.data.DataInsideEntity;
import cn.draritro.data.DataInsideEvent;
import cn.draritro.data.DataSdkPluginSdk;
import cn.draritro.gamesdk.base.entity.AppUpdate;
import cn.draritro.gamesdk.base.entity.ChannelFunctionName;
import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.IWXApi;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.inter.KKKGameCallBack;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Constants;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.base.util.ScheduledWorker;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.fuse.init.InitBean;
import cn.draritro.gamesdk.fuse.bean.order.OrderResult;
import cn.draritro.gamesdk.fuse.bean.share.ShareData;
import cn.draritro.gamesdk.fuse.http.FuseHttpClient;
import cn.draritro.gamesdk.fuse.http.FuseHttpConfig;
import cn.draritro.gamesdk.fuse.http.HostFuse;
import cn.draritro.gamesdk.fuse.http.HttpDownloader;
import cn.draritro.gamesdk.fuse.media.MediaGameAdManager;
import cn.draritro.gamesdk.fuse.track.FuseTrackManager;
import cn.draritro.gamesdk.fuse.util.CommonParamMap;
import cn.draritro.gamesdk.fuse.util.CrashReportHelper;
import cn.draritro.gamesdk.fuse.util.DownloadDialog;
import cn.draritro.gamesdk.fuse.util.LoadingDialogHelper;
import cn.draritro.gamesdk.fuse.util.NoticeDialog;
import cn.draritro.gamesdk.fuse.util.TipsFuseConfirmDialog;
import cn.draritro.gamesdk.fuse.util.NoticeDialog2;
import cn.draritro.gamesdk.fuse.util.AdDialog;
import cn.draritro.gamesdk.fuse.util.RealNameDialog;
import cn.draritro.gamesdk.fuse.util.TipsDialog;
import cn.draritro.gamesdk.fuse.util.share.ShareUrlBuilder;
import cn.draritro.gamesdk.fuse.util.share.WxShare;
import cn.draritro.hawkeye.log.JLog;
import cn.draritro.tools.AppUtils;
import cn.draritro.tools.SDCardUtils;
import cn.draritro.tools.TKIDUtils;
import cn.draritro.tools.UUIDUtils;
import cn.draritro.tools.UtmaUtils;
import cn.draritro.tools.device.DeviceInfoUtils;
import cn.draritro.tools.download2.DownloadJob;
import cn.draritro.tools.download2.DownloadJobListener;
import cn.draritro.tools.msa.MsaHandler;
import cn.draritro.tools.msa.MsaInitCallback;
import cn.draritro.tools.thread.ThreadManager;
import cn.draritro.tools.view.dialog.CircleProgressLoadingDialog;
import cn.draritro.vision.Avenger;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all state for one game session. Fields are written from the main thread, the handler, HTTP
 * callbacks and worker threads, with no synchronization in this class, so the order of the init
 * chain is what keeps them consistent.
 */
public class CommonSdkMangerImpl {

    /**
     * 渠道当前状态（0：成功*，-1：失败）
     **/
    int channelInitState = -1;

    /**
     * Parsed result of the fuse init request, and static so that invokeTrackSdkUpdate can read its
     * update section without an instance. fetchInitData sets it to null before handling each
     * response. login and reLogin call retryInit while it is null.
     */
    public static InitBean mInitBean;

    /**
     * 融合渠道方法调用类
     **/
    private Object channelManager;

    /**
     * Static and built only on the first status-2 response in PromptStatusCallback, so later
     * prompts reuse the same dialog, text and listeners.
     */
    private static cn.draritro.gamesdk.fuse.util.TipsFuseConfirmDialog tipsDialog;

    /**
     * The first activity passed to initSdk or initChannelSdk. Later calls do not replace it.
     * Dialogs, the handler's exit path and the network receiver registration all use it.
     */
    private Activity activity;

    private String channelName = "";

    /**
     * Read from manifest metadata in initChannelSdk. charge uses it to pick the channel's own
     * getOrderId or FuseHttpClient.createOrder. The update button only takes the store-link path
     * when it is 0.
     */
    private int platformChannelId = -1;

    private String channelVersion = "";

    private ScheduledWorker timer;

    private NetworkReceiver networkReceiver;

    /**
     * Set by checkMaintenance when the downtime window is active. It makes that init chain report
     * failure and makes later initChannelSdk calls fail at once.
     */
    private boolean serverMaintenance = false;

    private AppUpdate appUpdate;

    private String tapTapAppId;

    private ResultInfo resultInfo;

    private Context appContext;

    private DownloadJob downloadJob;

    /**
     * Becomes true in initChannelSdk just before the channel's init call. login, charge and
     * hasExitView refuse to run while it is false.
     */
    private boolean channelInited = false;

    /**
     * Starts true and turns false only when the signature check calls onCheckResultCode. That
     * blocks login and charge, and the app exits through message 911.
     */
    private boolean securityPassed = true;

    private PromptStatusCallback roleStatusCallback;

    private CircleProgressLoadingDialog loadingDialog;

    /**
     * Set by reportRole after its checks pass. charge only warns when it is still false.
     */
    private boolean roleReported = false;

    private KKKGameRoleData roleData;

    private boolean h5Enabled = false;

    /**
     * Events that onEvent receives before initSdk sets sdkReady, keyed by lowercased name. A
     * repeated event name keeps only its last map. The worker task in initSdk flushes and clears
     * it.
     */
    Map<String, Map<String, String>> pendingEvents;

    private boolean sdkReady = false;
    private boolean sysInitInfoSent = false;

    private TipsDialog promptDialog;
    private boolean realNameSkipped;

    /**
     * Counts init retries started by login or reLogin. retryInit allows one. callInitResult logs
     * in automatically after a successful retry while the count is above zero.
     */
    private int reloginCount = 0;

    private Dialog chargeDialog;

    private NoticeDialog2 noticeDialog;

    private DownloadDialog updateDialog;

    /**
     * Starts true, so any login before fetchInitData finishes is held back. It is cleared when no
     * update dialog blocks, when the update dialog is cancelled, or by callInitResult on a
     * non-success outcome.
     */
    private boolean forceUpdating = true;

    private Dialog adDialog;

    /**
     * Copied from the notice's isInterceptLogin in showNotice. Value 1 makes login and reLogin
     * report failure, and makes notice actions quit the app.
     */
    private int exitMode = 0;

    /**
     * Set while one login call holds the gate. Cleared by the waiting thread, or right after the
     * forceUpdating check.
     */
    private boolean loginInProgress;

    /**
     * True while the background thread in login is polling forceUpdating. It stops repeated login
     * and reLogin calls from starting a second waiter.
     */
    private boolean loginWaiting = false;

    /**
     * 通用sdk初始化结果（-1：未返回，0：成功，1：失败）
     **/
    private int commonSdkState = -1;

    /**
     * Game callback stored by initChannelSdk. login, reLogin and callInitResult report results
     * through it, so they expect initChannelSdk to have run.
     */
    private KKKGameCallBack gameCallBack;

    private KKKGameInitInfo initInfo;

    RealNameDialog realNameDialog;

    private Config config;
    private Constants constants;

    public static ICallback webCallback;

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates this object. Codes: 100 download finished, 101 speed update, 102 download
     * failure, 911 exit, 200 start the fuse init chain, 300 set up share from init data, 302
     * launch share, 303 hide share loading, 304 share success.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 不处理
            } else if (msg.what == 100) {
                // The download is complete, so NetworkReceiver must not start it again when the
                // network reconnects.
                downloadRequested = false;
                if (updateDialog != null) {
                    updateDialog.showInstallButton(null);
                    updateDialog.updateDownloadState(3);
                }
                // Tracks the event together with the update task details read from
                // mInitBean.union.initUpdate.
                invokeTrackSdkUpdate(appContext, 80004);
            } else if (msg.what == 101) {
                if (updateDialog != null) {
                    // msg.obj is the Long current size posted by onDownloading.
                    updateDialog.setDownloadSpeed(((Long) msg.obj).longValue());
                }
            } else if (msg.what == 102) {
                // Toasts only after onDownloadStateChanged has cleared downloading for state 5, so
                // a download still running stays silent.
                if (!downloading) {
                    ToastUtil.toastInfo(activity, "下载失败，请检查存储权限是否为允许");
                }
            } else if (msg.what == 911) {
                // Reached through the failed signature check, one second after its toast.
                activity.finish();
                // 退出游戏
                System.exit(0);
            } else if (msg.what == 200) {
                Logger.d("开始执行融合初始化流程...");
                // First step of the init chain. Once the host request answers, whatever its
                // result, checkMaintenance starts and the package signature check runs alongside
                // it.
                FuseHttpClient.fetchFuseHost(activity,
                        new IRequestCallback() {
                            @Override
                            public void onResponse(ResultInfo result) {
                                checkMaintenance();
                                SignatureChecker.getInstance().checkApp(activity, new CheckCallback() {
                                    @Override
                                    public void onCheckResult(String result) {
                                        Logger.d("包体安全验证通过");
                                        securityPassed = true;
                                    }

                                    @Override
                                    public void onCheckResultCode(String code, int status) {
                                        Logger.d("");
                                        // A failed check blocks login and charge at once. The exit
                                        // itself is scheduled for one second later so the toast
                                        // can show.
                                        securityPassed = false;
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.toastInfo(activity,
                                                        "");
                                                handler.sendEmptyMessageDelayed(911, 1000);
                                            }
                                        });
                                    }
                                });
                            }
                        });
            } else if (msg.what == 300) {
                // 初始化微信分享
                if (mInitBean != null && mInitBean.extra != null) {
                    try {
                        // Reads extra.init_login_register.login.wx_appid. A missing
                        // init_login_register makes getJSONObject throw, which is caught and
                        // leaves WxShare without an API.
                        JSONObject initLoginRegister = mInitBean.extra.getJSONObject("init_login_register");

                        //获取AppId，构建微信分享
                        if (Utils.hasJsonKey(initLoginRegister, "login")) {
                            JSONObject login = initLoginRegister.getJSONObject("login");

                            if (Utils.hasJsonKey(login, "wx_appid")) {
                                String wxAppId = login.getString("wx_appid");
                                if (!TextUtils.isEmpty(wxAppId)) {
                                    WxShare.initApi(activity.getApplicationContext(), wxAppId);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else if (msg.what == 302) {
                // 开始拉起分享
                WxShare.hideLoading();
                // Posted only after every share image download has finished. shareType here is the
                // field set by extendFunctionExecute, not the server's value.
                WxShare.shareToWx(WxShare.shareInfo, shareType);
            } else if (msg.what == 303) {
                WxShare.hideLoading();
            } else if (msg.what == 304) {
                // 分享成功
                if (wxApi != null && wxApi.callback != null) {
                    Logger.d("");
                    wxApi.callback.onSuccess("");
                }
            }
        }
    };

    /**
     * 停机公告、更新公告处理
     **/
    private NoticeDialog2.ActionListener dialogListener = new NoticeDialog2.ActionListener() {
        @Override
        public void onLinkClick(View v, String linkAddress) {
        }

        @Override
        public void onAction(View v, int noticeId, int actionType, String address, int addressType) {
            // Only action type 300 is handled. Notice id 1000 is the downtime dialog from
            // checkMaintenance and quits the app. Any other id is the normal notice from
            // showNotice.
            switch (actionType) {
                case 300:
                    if (noticeId == 1000) {
                        // 停机公告
                        noticeDialog.dismiss();
                        // 退出游戏
                        activity.finish();
                        System.exit(0);
                    } else {
                        // 统计
                        FuseTrackManager.getInstance().
                                invokeTrackEvent(appContext, 6, 60002, mInitBean.union.initNotice.noticeId, "0", "" + mInitBean.union.initNotice.isInterceptLogin);
                        // With an address, type 1 opens it in an outside app and quits when
                        // exitMode is 1, while type 0 opens it in FuseWebActivity. Without an
                        // address the dialog closes, and exitMode 1 still quits.
                        if (!TextUtils.isEmpty(address)) {
                            // 有跳转
                            if (addressType == 1) {
                                // 外部浏览器打开
                                Uri uri = Uri.parse(address);
                                Intent intent = new Intent("android.intent.action.VIEW", uri);
                                activity.startActivity(intent);
                                //退出游戏
                                if (exitMode == 1) {
                                    noticeDialog.dismiss();
                                    // 退出游戏
                                    activity.finish();
                                    System.exit(0);
                                }
                            } else if (addressType == 0) {
                                // 游戏内打开
                                FuseWebActivity.start(appContext, address);
                            }
                        } else {
                            // 无跳转
                            noticeDialog.dismiss();
                            if (exitMode == 1) {
                                noticeDialog.dismiss();
                                // 退出游戏
                                activity.finish();
                                System.exit(0);
                            }
                        }
                        break;
                    }
                default:
                    break;
            }
            return;
        }
    };

    private int shareType = 0;

    private WxApiCallback wxApi = null;

    /**
     * Leaves config and channelManager null, so a later initSdk call reports failure at once.
     */
    public CommonSdkMangerImpl() {
    }

    /**
     * Prepares the HTTP layer and the channel before any activity call. It picks the IP mode,
     * configures FuseHttpClient, stamps the SDK version into the shared constants and loads the
     * channel manager.
     */
    public CommonSdkMangerImpl(Context context, Config config) {
        // 马甲
        if (MetaDataUtil.getMaJiaFlag(context)) {
            // ipModel must change before HostFuse and FuseHttpClient read config on the next
            // lines.
            config.ipModel = 4;
        }
        h5Enabled = MetaDataUtil.getH5GameFlag(context);
        HostFuse.setIpModel(config.ipModel);
        FuseHttpClient.initConfig(context, config);
        this.config = config;
        // Same value as getCurrentFuseVersionName. onEvent sends it as each entity's version.
        this.config.constants.sdkVersion = "6.0.3";
        //华为特定公司名称
        this.config.constants.huawei_company_name = "示例企业";
        this.constants = config.constants;
        // Loading here lets initApplication and attachBaseContext forward to the channel before
        // any activity exists.
        channelManager = initChannelManager(context, config);
    }

    /**
     * Memoised: returns the existing manager, otherwise asks ChannelManagerLoader. The result can
     * still be null, and callers treat null as init failure.
     */
    private Object initChannelManager(Context context, Config config) {
        if (channelManager != null) {
            return channelManager;
        }
        Logger.d("call cn.draritro.fuse.channel.ChannelManager");
        channelManager = ChannelManagerLoader.loadChannelManager(context, config);
        return channelManager;
    }

    public void attachBaseContext(Application application, Context base) {
        // Forwards to the channel with the exact parameter types its method must declare, because
        // lookup by ChannelFunctionName uses this Class array.
        ChannelManagerLoader.invokeMethod(ChannelFunctionName.attachBaseContext, new Class[]{android.app.Application.class, android.content.Context.class}, new Object[]{application, base});
    }

    /**
     * Runs in every process. It stores the application context and starts the MSA handler, whose
     * success callback reports the OAID, and then returns early in other processes. Crash
     * reporting, the data-SDK flag, the channel's application init and game-ad init therefore
     * happen only in the main process.
     */
    public void initApplication(Application application) {
        appContext = application;
        Logger.d("application initGamesApi Running Process is " + AppUtils.getProcessName(application));
        try {
            Logger.d("");
            MsaHandler.getInstance().init(application, new MsaInitCallback() {
                @Override
                public void success(String oaid) {
                    Logger.d("init msa success : " + oaid);
                }

                @Override
                public void error(int code, String msg) {
                    Logger.d("init msa error ，code :" + code + ", msg :" + msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The main process has the same name as the package. Any other process name ends setup
        // here.
        if (!application.getPackageName().equals(AppUtils.getProcessName(application))) {
            Logger.d("return initGamesApi");
            return;
        }
        if (Utils.isBuglyAccessable(application)) {
            Logger.d("");
            CrashReportHelper.initCrashReport(application);
        }

        // 统计SDK
        Utils.isLoaded3kDataSdk = Utils.is3kAPMSDKAccessable(application);

        // Utils.isLoaded3kDataSdk, set just before this call, later gates onEvent, the Avenger
        // calls in initChannelSdk and onDestroy.
        ChannelManagerLoader.invokeMethod(ChannelFunctionName.initApplication, new Class[]{android.app.Application.class}, new
                Object[]{application});
        MediaGameAdManager.getInstance().initGameAd(application);
    }

    /**
     * 通用sdk的全局初始化（每次调用都会执行，融合和渠道）
     *
     * @param activity
     * @param callBack
     */
    public void initSdk(final Activity activity, KKKGameInitInfo kkkGameInitInfo, final KKKGameCallBack callBack) {

        // Second half of activity startup. It marks sdkReady, flushes queued events on a worker,
        // writes the channel version and name into CommonParamMap, and posts message 200 to start
        // the fuse init chain. Message 200 is posted only after the channel parameter has been
        // written.
        Log.d("commonsdk", "initCommonSdk···");
        if (channelManager == null) {
            callBack.initOnFinish(-1, "");
            ToastUtil.toastInfo(activity,
                    "");
            return;
        }
        // Keeps whichever activity came first, from initChannelSdk or from here.
        if (this.activity == null) {
            this.activity = activity;
        }
        if (Utils.isBuglyAccessable(activity)) {
            Logger.d("设置Bugly应用信息");
            try {
                CrashReportHelper.setCrashInfo(activity, channelName, channelVersion, MetaDataUtil.getGameId
                        (activity) + "", MetaDataUtil.getChanleId(activity) + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set before the flush task starts, so onEvent calls from now on are sent directly instead
        // of being queued.
        sdkReady = true;
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Sending also needs Utils.isAppRunningSendData. Without it the queued events stay
                // in the map.
                if (pendingEvents != null && pendingEvents.size() > 0 && Utils.isAppRunningSendData) {
                    Iterator it = pendingEvents.keySet().iterator();
                    String evt = null;
                    while (it.hasNext()) {
                        evt = (String) it.next();
                        Logger.d("执行待发送的 datasdk: " + evt);
                        // onEvent now sees sdkReady as true, so each queued event is posted on its
                        // own worker task.
                        onEvent(CommonSdkMangerImpl.this.activity, evt, pendingEvents.get(evt));
                    }
                    pendingEvents.clear();
                }
                // 深度统计 - app进入
                Logger.d("");
                FuseTrackManager.getInstance().invokeTrackEvent(activity, 1, 10001);
                Logger.d("");
            }
        });
        tapTapAppId = MetaDataUtil.getTapTapAppId(activity);
        // Asks the channel only when initChannelSdk has not already filled the version.
        if (TextUtils.isEmpty(channelVersion)) {
            channelVersion = (String) ChannelManagerLoader.invokeMethodWithResult
                    (ChannelFunctionName.getChannelVersion, null, null);
        }
        // 添加全局参数
        CommonParamMap.putParam("platform_version", channelVersion);

        // When the channel name is still empty, a worker polls up to 10 times, 500 ms apart, so
        // about 5 s at most. It posts 200 after the loop whether or not a name turned up.
        if (TextUtils.isEmpty(channelName)) {
            Logger.e("");
            channelName = (String) ChannelManagerLoader.invokeMethodWithResult(ChannelFunctionName.getChannelName,
                    null, null);
            //如果渠道名称为空,则经过一段时间再去获取
            if (TextUtils.isEmpty(channelName)) {
                ThreadManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 10; i++) {
                            channelName = (String) ChannelManagerLoader.invokeMethodWithResult(ChannelFunctionName.getChannelName,
                                    null, null);
                            if (!TextUtils.isEmpty(channelName)) {
                                Logger.d("" + channelName + "");
                                break;
                            }
                            try {
                                Logger.e("" + channelName + "");
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        //添加全局参数
                        CommonParamMap.putParam("channel", channelName);
                        handler.sendEmptyMessage(200);
                    }
                });
            } else {
                CommonParamMap.putParam("channel", channelName);
                handler.sendEmptyMessage(200);
            }
        } else {
            CommonParamMap.putParam("channel", channelName);
            handler.sendEmptyMessage(200);
        }
    }

    /**
     * 渠道初始化，非登录初始化
     *
     * @param activity
     * @param callback
     */
    public void initChannelSdk(final Activity activity, KKKGameInitInfo kkkGameInitInfo, final KKKGameCallBack callback) {
        // First half of activity startup. It checks manifest ids and init info, registers the
        // connectivity receiver, calls the channel's init with a FuseCallbackImpl, then sets up
        // FuseHttpConfig and the data SDK. Each failed check calls initOnFinish(-1, ...) and
        // returns before the receiver is registered.
        Log.d("commonsdk", "initChannelSdk···");
        if (appContext == null) {
            appContext = activity;
        }
        if (this.activity == null) {
            this.activity = activity;
        }
        // Read before any check, so charge and the update dialog see the manifest value even when
        // init later fails.
        platformChannelId = MetaDataUtil.getPlatformChannelId(activity);
        this.gameCallBack = callback;
        this.initInfo = kkkGameInitInfo;
        // ShellInfo.shellVersion is static and comes from the game's init info before anything
        // else is checked.
        ShellInfo.shellVersion = kkkGameInitInfo.shell_version;

        Logger.i("Interface shell version:" + ShellInfo.shellVersion);

        //渠道特定参数设置

        CommonParamMap.currentActivity = this.activity;
        this.initInfo.setConfig(config);
        constants.fromId3k = this.initInfo.getFromId3k();
        // A device-level debug switch turns debug on whatever the game's init info says. The
        // branch below then sets the static Logger and ToastUtil switches.
        boolean isOWNDebug = PhoneInfoUtil.getOWNDebug(activity);
        if (isOWNDebug) {
            this.initInfo.setDebug(true);
        }
        // 是否调试模式

        if (this.initInfo.isDebug()) {
            Logger.DEBUG = true;
            ToastUtil.DEBUG = true;
        } else {
            Logger.DEBUG = false;
            ToastUtil.DEBUG = false;
        }

        // The game id and the package id must both be non-empty and not "0", or init stops.
        String gameId = "" + MetaDataUtil.getGameId(activity);
        if (TextUtils.isEmpty(gameId) || gameId.equals("0")) {
            ToastUtil.toastInfo(this.activity, "manifest.xml没有配3KWAN_GAMEID等参数");
            Logger.e("初始化失败，manifest.xml没有配3KWAN_GAMEID等参数");
            callback.initOnFinish(-1, "初始化失败，manifest.xml没有配3KWAN_GAMEID等参数");
            return;
        }
        String packageId = MetaDataUtil.get3kPackageId(activity);
        if (TextUtils.isEmpty(packageId) || packageId.equals("0")) {
            ToastUtil.toastInfo(this.activity, "manifest.xml没有配3KWAN_PackageID参数");
            Logger.e("初始化失败，manifest.xml没有配3KWAN_PackageID参数");
            callback.initOnFinish(-1, "初始化失败，manifest.xml没有配3KWAN_PackageID参数");
            return;
        }

        // Init info needs a non-negative rate and a non-empty product name.
        if (this.initInfo.getRate() < 0 || TextUtils.isEmpty(this.initInfo.getProductName())) {
            ToastUtil.toastInfo(activity,
                    "");
            callback.initOnFinish(-1, "");
            return;
        }

        if (initInfo.getRate() < 0 || TextUtils.isEmpty(this.initInfo.getProductName())) {
            ToastUtil.toastInfo(activity, "");
            callback.initOnFinish(-1, "初始化失败，manifest.xml没有配3KWAN_PackageID参数");
            return;
        }

        // Maintenance found by an earlier init chain blocks another initialisation.
        if (serverMaintenance) {
            callback.initOnFinish(-1, "已经停机，停止初始化init");
            return;
        }
        if (channelManager == null) {
            channelManager = initChannelManager(activity, config);
        }
        if (channelManager == null) {
            callback.initOnFinish(-1, "");
            ToastUtil.toastInfo(activity, "");
            return;
        }
        // Registered on the stored activity. onDestroy unregisters it through the networkReceiver
        // field.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkReceiver();
        this.activity.registerReceiver(networkReceiver, intentFilter);
        // Set before the channel init call, and it stays true even if the channel-name check below
        // returns early.
        channelInited = true;
        // Carries this manager, the game callback, config and platformChannelId. The channel
        // receives it as its ImplCallback.
        FuseCallbackImpl impl = new FuseCallbackImpl(this.activity, this, this.gameCallBack, config, platformChannelId);
        ChannelManagerLoader.invokeMethod(ChannelFunctionName.init, new Class[]{android.app.Activity.class, KKKGameInitInfo.class, ImplCallback.class}, new Object[]{activity, kkkGameInitInfo, impl});
        // Name and version are read back after the channel's init, replacing any values an earlier
        // initSdk lookup stored.
        channelName = (String) ChannelManagerLoader.invokeMethodWithResult(ChannelFunctionName.getChannelName,
                null, null);
        channelVersion = (String) ChannelManagerLoader.invokeMethodWithResult(ChannelFunctionName.getChannelVersion,
                null, null);
        Logger.d(channelName + "|" + channelVersion);
        if (TextUtils.isEmpty(channelName)) {
            callback.initOnFinish(-1, "");
            ToastUtil.toastInfo(activity,
                    "");
            return;
        }
        if (constants != null) {
            constants.channelName = channelName;
            constants.channelVersion = channelVersion;
        }
        // 初始化融合HttpConfig
        FuseHttpConfig.activity = activity;
        FuseHttpConfig.config = config;
        FuseHttpConfig.init();
        // Avenger is started only when initApplication found the data SDK. The device debug switch
        // also turns on JLog output.
        if (Utils.isLoaded3kDataSdk) {
            //初始化统计实例
            Logger.d("");
            // 初始化（action：log开关打开，状态详细日志）
            if (isOWNDebug) {
                JLog.init(true);
            }
            Avenger.getInstance().initSystem(activity);
        } else {
            Logger.d("");
        }
    }

    /**
     * True while the update download runs. Set by the update button and by NetworkReceiver on
     * reconnect, and cleared on failure state 5 or on disconnect.
     */
    private boolean downloading;

    /**
     * 玩家已点击下载, 且尚未下载完成
     */
    private boolean downloadRequested;

    /**
     * 重试初始化操作
     */
    private void retryInit() {
        // Allows one retry. The first call shows loading, raises reloginCount to 1 and posts 200
        // again. Later calls only toast. callInitResult logs in automatically once the retried
        // init succeeds.
        if (reloginCount >= 1) {
            Logger.e("发起登录失败：InitBean is null");
            ToastUtil.toastInfo(activity,
                    "");
            return;
        }
        showLoading();
        reloginCount++;
        Logger.e("发起登录失败：InitBean is null，融合初始化失败。开始第（" + reloginCount + "）次重新执行初始化操作...");
        handler.sendEmptyMessage(200);
    }

    /**
     * 执行登录接口（渠道登录SDK接口，登录成功后，上报服务器验证）
     */
    public void login(Activity activity) {
        // Checks run in order: signature, channel init, exit mode, an existing waiter, a queued
        // login, then forced update. While forceUpdating is set, it reports -1 to the game and
        // starts one thread that polls every 2 s, then calls login again on the UI thread once the
        // flag clears. After that, a null mInitBean triggers retryInit. Otherwise it tracks init,
        // sends the init info to the channel and calls the channel login.
        Log.i("commonsdk", "");
        // 检查安全
        if (!securityPassed) {
            ToastUtil.toastInfo(activity,
                    "");
            Log.e("commonsdk", "");
            return;
        }
        // 渠道sdk是否初始化？
        if (!channelInited) {
            ToastUtil.toastInfo(activity, "");
            Log.e("commonsdk", "");
            return;
        }
        if (exitMode == 1) {
            Logger.logHandler("");
            Log.e("commonsdk", "");
            gameCallBack.loginOnFinish(-1, "");
            return;
        }

        if (loginWaiting) {
            Log.e("commonsdk", "登录接口已经正在执行中，请等待...");
            return;
        }

        if (loginInProgress) {
            Log.e("commonsdk", "登录接口已经存在队列中操作，请等待...");
            return;
        }

        // Marks this call as the one holding the gate until the forceUpdating check is resolved.
        loginInProgress = true;

        // 融合处理
        if (forceUpdating) {
            Log.e("commonsdk", "登录调用过快或dialog还未关闭，延迟登录，强更：" + forceUpdating);
            // The game gets a failure now, even though login is retried by itself once
            // forceUpdating clears.
            gameCallBack.loginOnFinish(-1, "初始化接口还在进行中或强更dialog还未关闭，延迟登录");
            if (!loginWaiting) {
                loginWaiting = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (forceUpdating) {
                            try {
                                Log.e("commonsdk", "公告接口还在执行，延迟2秒后自动登录，强更：" + forceUpdating);
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // Both flags are cleared before login runs again, so its own guards let it
                        // through.
                        loginWaiting = false;
                        loginInProgress = false;
                        CommonSdkMangerImpl.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("commonsdk", "公告接口执行完成，发起登录...");
                                login(CommonSdkMangerImpl.this.activity);
                            }
                        });
                    }
                }).start();
            }
            return;
        }
        // Past the forced-update gate, the flag is released before the remaining checks.
        loginInProgress = false;
        if (mInitBean == null) {
            retryInit();
            return;
        }
        /** 深度统计 - 初始化 */
        FuseTrackManager.getInstance().invokeTrackEvent(appContext.getApplicationContext(), 2, 20001);
        onEvent(this.activity, ("" + DataInsideEvent.SDK_EVENT_SDK_INIT_OK).toLowerCase(), null);

        // Records that the init info was sent, so reLogin does not send it a second time.
        if (mInitBean.extra != null) {
            sysInitInfoSent = true;
            Logger.d("同步3K初始化信息");
            ChannelManagerLoader.invokeMethodWithResult(ChannelFunctionName.extendFunctionExecute, new Class[]{android.app.Activity.class, String.class, String.class}, new Object[]{this.activity, "sysInitInfo", mInitBean.extra.toString()});
        }
        //渠道登录接口
        if (channelManager != null) {
            // Uses the activity passed in, not the stored one.
            ChannelManagerLoader.invokeMethod(ChannelFunctionName.login, new Class[]{Activity.class}, new Object[]{activity});
        }
    }

    /**
     * 重新登录，切换账号接口，取决于渠道接入方法。
     */
    public void reLogin(Activity activity) {
        // Stops role online reporting before switching accounts. Unlike login, it returns silently
        // while forceUpdating and checks neither security nor loginInProgress.
        if (timer != null) {
            timer.cancel();
        }
        Log.i("commonsdk", "reLogin");
        if (loginWaiting) {
            Log.e("commonsdk", "登录接口已经正在执行中，请等待...");
            return;
        }
        if (mInitBean == null) {
            retryInit();
            return;
        }
        if (forceUpdating) {
            Log.e("commonsdk", "reLogin 强更在进行中...");
            return;
        }
        if (exitMode == 1) {
            Log.e("commonsdk", "");
            gameCallBack.loginOnFinish(-1, "");
            return;
        }
        // Login state is read before reset() clears it.
        boolean isLogined = CommonBackLoginInfo.getInstance().isLogined;
        // 清空登录信息
        CommonBackLoginInfo.getInstance().reset();
        int channelId = MetaDataUtil.getPlatformChannelId(activity);
        // Platform channel 0, or a user who was logged in, goes through the channel's reLogin
        // after the init info is synced once. Otherwise it falls back to a first login.
        if (channelId == 0 || isLogined) {
            if (!sysInitInfoSent && mInitBean.extra != null) {
                sysInitInfoSent = true;
                Logger.d("同步3K初始化信息");
                ChannelManagerLoader.invokeMethodWithResult(ChannelFunctionName.extendFunctionExecute, new
                        Class[]{android.app.Activity.class, String.class, String.class}, new Object[]{this.activity,
                        "sysInitInfo", mInitBean.extra.toString()});
            }
            //渠道切换账号接口
            ChannelManagerLoader.invokeMethod(ChannelFunctionName.reLogin, new Class[]{Activity.class}, new Object[]{activity});
        } else {
            Log.i("commonsdk", "no login in,going to login");
            login(activity);
        }
    }

    /**
     * 渠道SDK充值接口
     *
     * @param activity
     * @param chargeInfo
     */
    public void charge(final Activity activity, final KKKGameChargeInfo chargeInfo) {
        // Checks state, network and a logged-in userId, normalises the order, shows a loading
        // dialog, then gets an order id. The channel's getOrderId is used for the listed platform
        // channel ids, FuseHttpClient.createOrder for all others. Both paths finish in
        // ChargeOrderCallback.
        Log.i("commonsdk", "showChargeView···");
        if (!channelInited) {
            ToastUtil.toastInfo(activity, "");
            Log.e("commonsdk", "");
            return;
        }
        if (!securityPassed) {
            ToastUtil.toastInfo(activity,
                    "");
            Log.e("commonsdk", "");
            return;
        }
        // 网络检测
        if (!DeviceInfoUtils.isNetworkConnected(activity)) {
            ToastUtil.toastInfo(activity,
                    "请检查您的网络配置，稍后重试！");
            return;
        }

        String uid = CommonBackLoginInfo.getInstance().userId;
        if (TextUtils.isEmpty(uid)) {
            // Marks the order as failed on the caller's object. No channel call follows.
            chargeInfo.setState(false);
            chargeInfo.setMsg("用户信息过期，请重新登录");
            ToastUtil.toastInfo(activity,
                    "用户信息过期，请重新登录");
            return;
        }
        chargeInfo.setUid(uid);
        // A missing role report only warns. The charge goes on.
        if (!roleReported) {
            ToastUtil.toastInfo(activity,
                    "角色登录等统计接口没有调用");
        }

        // 游戏中商品id
        if (!TextUtils.isEmpty(chargeInfo.getProductIdCp())) {
            ToastUtil.toastDebugInfo(activity, "getProductIdCp : " + chargeInfo.getProductIdCp());
        }
        // 融合用商品id
        if (!TextUtils.isEmpty(chargeInfo.getProductId())) {
            ToastUtil.toastDebugInfo(activity, "getProductId : " + chargeInfo.getProductId());
        }
        // checkChargeInfo only toasts about bad fields and may fill sociaty. It does not stop the
        // charge.
        checkChargeInfo(activity, chargeInfo);
        // The game's callback info moves to the CP field and the main field is emptied.
        // ChargeOrderCallback later fills it from the order id.
        chargeInfo.setCallBackInfoCP(chargeInfo.getCallBackInfo());
        chargeInfo.setCallBackInfo("");
        // A null or blank description is built from the order by Utils.getDes.
        if (chargeInfo.getDes() == null || chargeInfo.getDes().trim().isEmpty()) {
            chargeInfo.setDes(Utils.getDes(chargeInfo));
        }
        // 过滤重复重复点击
        if (chargeDialog != null && chargeDialog.isShowing()) {
            chargeDialog.cancel();
            chargeDialog = null;
        }

        chargeDialog = LoadingDialogHelper.show(activity, "");

        ChargeOrderCallback orderCallback = new ChargeOrderCallback(chargeInfo);
        // 渠道自己定义充值接口，CP自己获取orderId
        if (platformChannelId == 0 || platformChannelId == 9 || platformChannelId == 22 ||
                platformChannelId == 53 || platformChannelId == 33 || platformChannelId == 86 ||
                platformChannelId == 20 || platformChannelId == 128 || platformChannelId == 32 ||
                platformChannelId == 174 || platformChannelId == 182 || platformChannelId == 145 ||
                platformChannelId == 171 || platformChannelId == 204 || platformChannelId == 186 ||
                platformChannelId == 6 || platformChannelId == 116) {
            ChannelManagerLoader.invokeMethod(ChannelFunctionName.getOrderId, new Class[]{Activity.class,
                    KKKGameChargeInfo.class, IRequestCallback.class}, new Object[]{activity, chargeInfo, orderCallback});
        } else {
            /** 融合请求下单参数 */
            FuseHttpClient.createOrder(activity.getApplicationContext(), chargeInfo, null, orderCallback);
        }
    }

    public boolean hasExitView(Activity activity) {
        // Returns false before channel init, otherwise whatever the channel answers.
        if (!channelInited) {
            Log.d("commonsdk", "");
            return false;
        }
        //渠道是否有退出界面
        return (Boolean) ChannelManagerLoader.invokeMethodWithResult(ChannelFunctionName.hasExitView, null, null);
    }

    /**
     * 渠道直接退出游戏接口
     *
     * @param activity
     */
    public boolean showExitView(final Activity activity) {
        // Unlike hasExitView, this only needs a loaded channel manager, not a finished channel
        // init.
        if (channelManager != null) {
            //渠道退出接口
            return (Boolean) ChannelManagerLoader.invokeMethodWithResult(ChannelFunctionName.showExitView, new
                    Class[]{Activity.class}, new Object[]{activity});
        }
        return false;
    }

    /**
     * 角色登录进入游戏
     *
     * @param activity
     * @param data
     */
    public void roleLogin(Activity activity, KKKGameRoleData data) {
        // Type 1 reports role login to the server and the channel. Type 4 then starts online-time
        // reporting, and the event is recorded last.
        Log.d("commonsdk", "");
        //初始化角色上报
        reportRole(1, activity, data);
        reportRole(4, activity, data);
        onEvent(activity, ("" + DataInsideEvent.SDK_ROLE_LOGIN).toLowerCase(), null);
    }

    /**
     * 角色创建
     *
     * @param activity
     * @param data
     */
    public void roleCreate(Activity activity, KKKGameRoleData data) {
        // Type 0 reports both creation and login to the server, but only creation to the channel.
        Log.d("commonsdk", "");
        reportRole(0, activity, data);
        onEvent(activity, ("" + DataInsideEvent.SDK_ROLE_ADD).toLowerCase(), null);
    }

    /**
     * 角色升级
     *
     * @param activity
     * @param data
     */
    public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {
        // Type 2 reports the level-up to the server and the channel.
        Log.d("commonsdk", "");
        reportRole(2, activity, data);
        onEvent(activity, ("" + DataInsideEvent.SDK_ROLE_LEVEL).toLowerCase(), null);
    }

    /**
     * Needs a logged-in userId, non-empty money and VIP level, and a creation time exactly 10
     * characters long. Any failure toasts and skips both the server and channel reports. On
     * success roleData is stored for GM, bind phone, share and online reporting.
     */
    private void reportRole(final int reportType, final Activity activity, final KKKGameRoleData roleData) {
        if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            ToastUtil.toastInfo(activity, "");
            return;
        }
        if (TextUtils.isEmpty(roleData.getUserMoney()) || TextUtils.isEmpty(roleData.getVipLevel())) {
            ToastUtil.toastInfo(activity,
                    "");
            return;
        }
        if (TextUtils.isEmpty(roleData.getRoleCTime()) || roleData.getRoleCTime().length() != 10) {
            ToastUtil.toastInfo(activity,
                    "角色登录：RoleCTime必须传服务器时间，并且是10位时间戳不能变动的");
            return;
        }
        // Set only after every check passes. charge reads it.
        roleReported = true;
        this.roleData = roleData;
        Logger.d("角色上报数据 : " + roleData.toString());
        /******** 融合：角色上报 Start ********/

        switch (reportType) {
            case 1:
                try {
                    // 下报角色登录
                    Logger.d("--------- roleLogin ---------");
                    FuseHttpClient.reportRoleInfo(
                            appContext.getApplicationContext(),
                            1,
                            roleData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                try {
                    // 下报角色创建
                    Logger.d("--------- roleCreate ---------");
                    FuseHttpClient.reportRoleInfo(
                            appContext.getApplicationContext(),
                            0,
                            roleData);
                    // 下报角色登录
                    Logger.d("--------- roleLogin ---------");
                    FuseHttpClient.reportRoleInfo(
                            appContext.getApplicationContext(),
                            1,
                            roleData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    startRoleOnlineStats();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // 下报角色升级
                try {
                    Logger.d("--------- roleLevelUp ---------");
                    FuseHttpClient.reportRoleInfo(appContext.getApplicationContext(), 2, roleData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        // The debug toast must run on the UI thread because reportRole can be called from any
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastDebugInfo(activity, roleData.toString());
            }
        });
        /******** 融合：角色上报 End ********/

        //角色上报接口完成，渠道角色上报
        switch (reportType) {
            case 0://新角色创建
                ChannelManagerLoader.invokeMethod(ChannelFunctionName.roleCreate, new Class[]{Activity.class,
                        KKKGameRoleData.class}, new Object[]{activity, roleData});
                break;
            case 1:// 角色登录
                ChannelManagerLoader.invokeMethod(ChannelFunctionName.roleLogin, new Class[]{Activity.class,
                        KKKGameRoleData.class}, new Object[]{activity, roleData});
                break;
            case 2://角色升级
                ChannelManagerLoader.invokeMethod(ChannelFunctionName.roleLevelUpdate, new Class[]{Activity.class,
                        KKKGameRoleData.class}, new Object[]{activity, roleData});
                break;
            default:
                break;
        }
    }

    /**
     * 角色在线统计(每5分钟上报一次)
     */
    private void startRoleOnlineStats() {
        // Uses one ScheduledWorker with a single thread. Each call schedules the report at a fixed
        // rate, first after 300 s and then every 300 s.
        if (timer == null) {
            timer = new ScheduledWorker(1);
        }
        final int timeout = 300;
        timer.invokeAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Log.d("commonsdk", "**** 角色在线统计开始执行 ****");
                if (roleStatusCallback == null) {
                    roleStatusCallback = new PromptStatusCallback();
                }
                // Reads the roleData field each time the task runs, so it reports the most
                // recently stored role. The shared PromptStatusCallback handles the answer.
                FuseHttpClient.reportRoleOnlineTime(appContext.getApplicationContext(), roleData, roleStatusCallback);
            }
        }, timeout, timeout, TimeUnit.SECONDS);
    }

    /**
     * 渠道个人信息接口
     */
    public void showPersonView(Activity activity) {
        // Passes the stored activity, not the argument.
        ChannelManagerLoader.invokeMethod(ChannelFunctionName.showPersonView, new Class[]{Activity.class},
                new Object[]{this.activity});
        return;
    }

    public void onWindowFocusChanged() {
        return;
    }

    public void onActivityResult(Integer requestCode, Integer resultCode, Intent data) {
        Logger.i("commonsdk", "onActivityResult");
        // Forwards with the stored activity and boxed codes. The channel method is looked up with
        // Integer parameter types, not int.
        ChannelManagerLoader.invokeMethod(ChannelFunctionName.onActivityResult, new Class[]{Activity.class,
                Integer.class, Integer.class, Intent.class}, new Object[]{activity, requestCode, resultCode, data});
        return;
    }

    public void onPause(Activity activity) {
        Logger.i("commonsdk", "onPause");
        ChannelManagerLoader.invokeMethod(ChannelFunctionName.onPause, new Class[]{Activity.class},
                new Object[]{activity});
        return;
    }

    public void onResume(Activity activity) {
        Logger.i("commonsdk", "onResume");
        ChannelManagerLoader.invokeMethod(ChannelFunctionName.onResume, new Class[]{Activity.class},
                new Object[]{activity});
        return;
    }

    public void onRestart(Activity activity) {
        ChannelManagerLoader.invokeMethod(ChannelFunctionName.onRestart, new Class[]{Activity.class},
                new Object[]{activity});
        return;
    }

    public void onStart(Activity activity) {
        ChannelManagerLoader.invokeMethod(ChannelFunctionName.onStart, new Class[]{Activity.class},
                new Object[]{activity});
        return;
    }

    public void onStop(Activity activity) {
        ChannelManagerLoader.invokeMethod(ChannelFunctionName.onStop, new Class[]{Activity.class},
                new Object[]{activity});
        return;
    }

    public void onNewIntent(Intent intent) {
        // Pairs the new intent with the stored activity, since this method gets none.
        ChannelManagerLoader.invokeMethod(ChannelFunctionName.onNewIntent, new Class[]{Activity.class, Intent.class},
                new Object[]{activity, intent});
        return;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        return;
    }

    /**
     * Does nothing for a null activity. Otherwise it shuts down the data SDK, dismisses the
     * prompt, cancels the online timer, unregisters the network receiver and forwards onDestroy to
     * the channel.
     */
    public void onDestroy(final Activity activity) {
        Logger.i("commonsdk", "********* doRelease 释放接口调用*******");
        if (activity != null) {
            if (Utils.isLoaded3kDataSdk) {
                Avenger.getInstance().onDestory();
            }
            if (promptDialog != null) {
                if (promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
                promptDialog = null;
            }
            if (timer != null) {
                timer.cancel();
            }
            if (this.activity != null && networkReceiver != null) {
                // The field is cleared after unregistering, so a second onDestroy does not
                // unregister again.
                this.activity.unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
            ChannelManagerLoader.invokeMethod(ChannelFunctionName.onDestroy, new Class[]{Activity.class},
                    new Object[]{activity});
        }
    }

    /**
     * 获取融合包id
     *
     * @return
     */
    public String getPackageId(Context appContext) {
        return MetaDataUtil.get3kPackageId(appContext);
    }

    /**
     * 获取渠道ID
     *
     * @return
     */
    public int getDeployId(Context context) {
        // Prefers the deploy id when the metadata check passes, reading it from appContext rather
        // than the argument. A non-numeric value is logged and gives 0. Otherwise it returns the
        // platform channel id from the given context.
        int deployId;
        //优先取部署ID，如果获取不到，再取渠道ID
        if (MetaDataUtil.checkDeployId(appContext)) {
            Logger.d("getCurrentChannelId 配置id");
            deployId = 0;
            try {
                deployId = Integer.parseInt(MetaDataUtil.getDeployId(appContext));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("commonsdk", "getPlatformChanleId 配置id出现异常！");
            }
        } else {
            Logger.d("getCurrentChannelId 渠道id");
            deployId = MetaDataUtil.getPlatformChannelId(context);
        }
        return deployId;
    }

    /**
     * 包体当前登录的渠道用户id
     *
     * @param activity
     * @return
     */
    public String getCurrentUserId(Activity activity) {
        // Returns cpUserId from the shared login info, whatever activity is passed.
        return CommonBackLoginInfo.getInstance().cpUserId;
    }

    /**
     * 打开GM页面
     *
     * @param context
     */
    public void openGmPage(final Context context) {
        // Needs roleData from a role report. Code 0 with a gm_url opens that URL in
        // FuseWebActivity, and a non-zero code toasts the server message. A null result or empty
        // data does nothing.
        if (roleData == null) {
            ToastUtil.toastInfo(context, "角色接口还未调用");
            Log.e("commonsdk", "角色接口还未调用");
            return;
        }
        FuseHttpClient.openGmPage(appContext.getApplicationContext(), roleData, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo result) {
                if (result != null) {
                    if (result.code != 0) {
                        ToastUtil.toastInfo(appContext, result.msg);
                    } else {
                        if (!TextUtils.isEmpty(result.data)) {
                            try {
                                JSONObject json = new JSONObject(result.data);
                                String url = json.getString("gm_url");
                                FuseWebActivity.start(context, url);
                            } catch (JSONException e) {
                                Log.e("commonsdk", "");
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示实名认证页面
     *
     * @param context
     * @param resultCallback
     */
    public void openRealNamePage(final Context context, Integer realNameResultType, final ICallback resultCallback) {
        // Builds a new RealNameDialog on every call. Closing it sets is_skip_realname to 1 and
        // reports "0". A finished verification reports its status as a string. realNameResultType
        // is unboxed, so it must not be null.
        realNameDialog = null;
        if (realNameDialog == null) {
            realNameDialog = new RealNameDialog(context);
            if (realNameResultType == 1) {
                realNameDialog.showCloseButton();
            } else {
                realNameDialog.hideCloseButton();
            }
            realNameDialog.showCloseButton();
            realNameDialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (realNameDialog != null) {
                        realNameDialog.dismiss();
                    }
                    CommonBackLoginInfo.getInstance().is_skip_realname = 1;
                    resultCallback.onSuccess("0");
                }
            });
            realNameDialog.setCallback(new RealNameDialog.RealNameCallback() {
                @Override
                public void onResult(int status, final String desc) {
                    if (realNameDialog != null) {
                        realNameDialog.dismiss();
                    }
                    resultCallback.onSuccess(status + "");
                }
            });

        }
        realNameDialog.show();
    }

    /**
     * 校验是否绑定手机号
     *
     * @return
     */
    public boolean checkBindPhoneState() {
        // True only when a user is logged in and is_bind_phone is non-zero.
        return !TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId) && CommonBackLoginInfo
                .getInstance().is_bind_phone != 0;
    }

    /**
     * 绑定手机
     *
     * @param context
     * @param resultCallback
     */
    public void openBindPhonePage(final Activity context, ICallback resultCallback) {
        // Needs a reported role and a bind_phone_url from login. The callback is stored in the
        // static webCallback before the page opens.
        if (roleData == null) {
            ToastUtil.toastInfo(context, "角色接口还未调用");
            Log.e("commonsdk", "角色接口还未调用");
            return;
        }
        if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().bind_phone_url)) {
            ToastUtil.toastInfo(context, "");
            return;
        }
        webCallback = resultCallback;
        FuseTrackManager.getInstance().invokeTrackEvent(context.getApplicationContext(), 5, 50101, "", "", "", "");
        FuseWebActivity.start(context, CommonBackLoginInfo.getInstance().bind_phone_url);
    }

    /**
     * 获取渠道SDK版本号
     *
     * @return
     */
    public String getCurrentChannelVersion() {
        // Lazy cache: when the field is null or blank, it asks the channel and stores the answer
        // in the field.
        String channelVersion =
                (this.channelVersion == null || this.channelVersion.trim().isEmpty()) ? (this.channelVersion =
                        (String) ChannelManagerLoader.invokeMethodWithResult(ChannelFunctionName.getChannelVersion,
                                null,
                                null)) : (this.channelVersion);
        return channelVersion;
    }

    /**
     * 获取融合版本号
     *
     * @return
     */
    public String getCurrentFuseVersionName() {
        return "6.0.3";
    }

    public Integer getCurrentFuseVersionCode() {
        // Numeric form of 6.0.3 with the dots removed.
        return 603;
    }

    /**
     * 获取渠道名称
     *
     * @return
     */
    private String getChannelName() {
        String channelName;
        // Same lazy caching as getCurrentChannelVersion. onEvent calls it from worker threads.
        channelName = (this.channelName == null || this.channelName.trim().isEmpty()) ? (this.channelName =
                (String) ChannelManagerLoader.invokeMethodWithResult(ChannelFunctionName.getChannelName, null,
                        null)) : (this.channelName);
        return channelName;
    }

    public void initWelcomeActivity(Activity activity, ICallback resultCallback) {
        ChannelManagerLoader.invokeMethod(ChannelFunctionName.initWelcomeActivity,
                new Class[]{Activity.class, ICallback.class}, new Object[]{activity, resultCallback});
    }

    /**
     * 扩展方法
     *
     * @param activity
     * @param funcName
     * @param paramInfo
     * @return
     */
    public Object extendFunctionExecute(final Activity activity, String funcName, String paramInfo) {
        // Same as the four-argument form with no paramObject, so a share started here gets no
        // result callback.
        return extendFunctionExecute(activity, funcName, paramInfo, null);

    }

    /**
     * 扩展方法
     *
     * @param activity
     * @param funcName
     * @param paramInfo
     * @return
     */
    public Object extendFunctionExecute(final Activity activity, String funcName, String paramInfo, Object
            paramObject) {
        // callJoinQQGroup swaps paramInfo for mInitBean.union.initQqGroup.arQqGroupSecret and is
        // then forwarded, so it needs init to have finished. getUserAge returns the stored age.
        // share starts fetchFuseConfig and returns null. Every other name goes to the channel's
        // extendFunctionExecute.
        Object result = null;

        Logger.d("func : " + funcName);
        /** Begin 融合 group */
        if (funcName.equals("callJoinQQGroup")) {
            paramInfo = mInitBean.union.initQqGroup.arQqGroupSecret;
        }
        /** END 融合 */
        /** 获取用户设置的年龄 */
        if (funcName.equals("getUserAge")) {
            result = CommonBackLoginInfo.getInstance().age;
        } else if (funcName.equals("share")) {
            // Share needs the WxShare API from message 300 and a reported role.
            if (WxShare.api == null) {
                ToastUtil.toastInfo(appContext,
                        "");
            } else if (roleData == null) {
                ToastUtil.toastInfo(appContext,
                        "请先进行登录角色");
            } else {
                int shareId = 0;
                int shareType = 1;
                // paramInfo is JSON with shareType and shareId. The finally block shares even when
                // parsing fails, using the defaults 1 and 0 or whatever was read. Input 1 is
                // stored as 0, anything else as 1. For example, {"shareType":2,"shareId":5} stores
                // 1 and fetches share 5.
                if (paramInfo != null) {
                    try {
                        JSONObject shareParam = new JSONObject(paramInfo);
                        shareType = shareParam.getInt("shareType");
                        shareId = shareParam.getInt("shareId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        this.shareType = shareType == 1 ? 0 : 1;
                        WxShare.attachActivity(activity);
                        fetchFuseConfig(shareId, paramObject);
                    }
                } else {
                    this.shareType = shareType == 1 ? 0 : 1;
                    WxShare.attachActivity(activity);
                    fetchFuseConfig(shareId, paramObject);
                }
            }
        } else {
            result = ChannelManagerLoader.invokeMethodWithResult(ChannelFunctionName.extendFunctionExecute, new Class[]{Activity.class, String.class, String.class}, new Object[]{activity, funcName, paramInfo});
        }
        return result;
    }

    /**
     * Shows loading and asks the server for share content for shareId and the current role. On
     * success it downloads images, prepares wxApi and launches the share. An empty "[]" list or an
     * error code hides loading through message 303 and toasts.
     */
    private void fetchFuseConfig(final int shareId, final Object paramObject) {
        WxShare.showLoading2();
        FuseHttpClient.reportShare(appContext.getApplicationContext(),
                shareId, roleData, new IRequestCallback() {
                    @Override
                    public void onResponse(ResultInfo result) {
                        if (result.code == 0) {
                            if (result.data.equals("[]")) {
                                handler.sendEmptyMessageDelayed(303, 300);
                                ToastUtil.toastInfo(appContext, "");
                            } else {
                                // success
                                WxShare.shareInfo = ShareData.parse(result.data);
                                // 图片下载完成后再拉起分享
                                final int[] downloading = {1};
                                // downloading[0] starts at 1 for this callback, each non-empty
                                // image URL adds one, and each finished download subtracts one.
                                // Whoever brings it to 0 posts 302. With both URLs the count
                                // reaches 3, and the two downloads plus the final decrement below
                                // reach 0 in any order.
                                if (WxShare.shareInfo != null) {
                                    if (!TextUtils.isEmpty(WxShare.shareInfo.thumbUrl)) {
                                        downloading[0]++;
                                        HttpDownloader.downloadText(appContext, WxShare.shareInfo.thumbUrl,
                                                new IRequestCallback() {
                                                    @Override
                                                    public void onResponse(ResultInfo result) {
                                                        // A failed download still counts down, so the share
                                                        // launches without that image rather than waiting.
                                                        if (result.code == 0) {
                                                            String data = result.data;
                                                            WxShare.shareInfo.thumbPath = data;
                                                        }
                                                        if (--downloading[0] == 0) {
                                                            handler.sendEmptyMessage(302);
                                                        }
                                                    }
                                                }
                                        );
                                    }
                                    if (!TextUtils.isEmpty(WxShare.shareInfo.imageUrl)) {
                                        downloading[0]++;
                                        HttpDownloader.downloadText(appContext, WxShare.shareInfo.imageUrl,
                                                new IRequestCallback() {
                                                    @Override
                                                    public void onResponse(ResultInfo result) {
                                                        if (result.code == 0) {
                                                            String data = result.data;
                                                            WxShare.shareInfo.imagePath = data;
                                                        }
                                                        if (--downloading[0] == 0) {
                                                            handler.sendEmptyMessage(302);
                                                        }
                                                    }
                                                }
                                        );
                                    }
                                    // The page link is built from url and the rest of the share
                                    // data by ShareUrlBuilder.
                                    if (!TextUtils.isEmpty(WxShare.shareInfo.url)) {
                                        WxShare.shareInfo.webpageUrl =
                                                ShareUrlBuilder.buildShareUrl(appContext, WxShare.shareInfo);
                                    }
                                }

                                // wxApi is created and handed to the channel once. Later shares
                                // only swap its callback, so a result goes to the most recent
                                // caller's ICallback, or to none when paramObject is not an
                                // ICallback.
                                if (wxApi == null) {
                                    if (paramObject != null) {
                                        if (paramObject instanceof ICallback) {
                                            wxApi = new WxApiCallback((ICallback) paramObject);
                                        } else {
                                            wxApi = new WxApiCallback(null);
                                        }
                                    } else {
                                        wxApi = new WxApiCallback(null);
                                    }
                                    ChannelManagerLoader.invokeMethod(ChannelFunctionName.setFuseWxApi, new Class[]{cn.draritro.gamesdk.base.inter.IWXApi.class}, new Object[]{wxApi});
                                } else {
                                    wxApi.callback = paramObject instanceof ICallback ? (ICallback) paramObject : null;
                                }
                                // With no pending downloads this decrement reaches 0, and the
                                // launch is posted 300 ms later.
                                if (--downloading[0] == 0) {
                                    handler.sendEmptyMessageDelayed(302, 300);
                                }
                            }
                        } else {
                            handler.sendEmptyMessage(303);
                            ToastUtil.toastInfo(appContext, result.msg);
                        }
                    }
                });
    }

    /**
     * 停机公告检测
     **/
    private void checkMaintenance() {
        // Second step of the init chain. The data holds start_time, end_time and content. When
        // Utils.checkDownTime says the window is active, it shows the exit-only notice with id
        // 1000 and ends init with failure. Any other outcome, including empty data or bad JSON,
        // moves on to checkImeiRequest.
        FuseHttpClient.checkDowntime(appContext.getApplicationContext(), new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo result) {
                JSONObject maintenance;
                try {
                    Logger.d("downTime=" + result.data);
                    if (!TextUtils.isEmpty(result.data)) {
                        maintenance = new JSONObject(result.data);
                        String startTime = maintenance.getString("start_time");
                        String endTime = maintenance.getString("end_time");
                        boolean downStatus = Utils.checkDownTime(startTime, endTime);
                        if (downStatus) {
                            String downTime = maintenance.getString("content");
                            Logger.d("服务器维护中" + " content=" + downTime);
                            serverMaintenance = true;
                            // The notice is shown only while the stored activity is alive. Init
                            // still fails even when no dialog can be shown.
                            if (activity != null && !activity.isFinishing()) {
                                HashMap<String, Object> maintanceData = new HashMap<>();
                                maintanceData.put("title", "");
                                maintanceData.put("content", downTime);
                                maintanceData.put("actionCount", 1);
                                maintanceData.put("leftAction", "退出游戏");
                                noticeDialog = buildNoticeDialog(1000, maintanceData);
                                noticeDialog.show();
                            }

                        }
                    } else {
                        Log.e("commonsdk", "宕机公告出现异常");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("commonsdk", "宕机公告出现异常");
                }

                // 是否在维护状态
                if (serverMaintenance) {
                    // commonSdkState 1 sends callInitResult down its non-success branch.
                    commonSdkState = 1;
                    callInitResult(gameCallBack, "", -1);
                } else {
                    checkImeiRequest();
                }
            }
        });
    }

    /**
     * Third step. When UtmaUtils asks for it, the server is queried, and status 0 makes local utma
     * info. fetchInitData runs afterwards in every case, including error codes and bad JSON.
     */
    private void checkImeiRequest() {
        // 是否请求check_imei接口
        if (UtmaUtils.isRequestCheckImei(activity)) {
            FuseHttpClient.checkImei(appContext.getApplicationContext(), new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo result) {
                    if (result.code == 0) {
                        try {
                            JSONObject json = new JSONObject(result.data);
                            int status = json.getInt("status");
                            if (status == 0) {
                                UtmaUtils.makeUtmaInfo(activity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    fetchInitData();
                }
            });
        } else {
            fetchInitData();
        }
    }

    /**
     * 融合初始化网络请求
     */
    private void fetchInitData() {
        // Final step: sends the channel's getDataJson payload to the init endpoint. On failure it
        // tracks a network error (-1) or another error, toasts and reports -1. On success it
        // parses mInitBean, reports 0, saves tkid, then handles the update, the ad report and the
        // notice.
        Logger.d("开始融合初始化...");
        JSONObject initData = (JSONObject) ChannelManagerLoader.invokeMethodWithResult(ChannelFunctionName
                        .extendFunctionExecute, new Class[]{android.app.Activity.class, String.class,
                        String.class},
                new Object[]{activity, "getDataJson", null});
        FuseHttpClient.initSdk(appContext.getApplicationContext(), initData, null, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo result) {
                resultInfo = result;
                // Cleared first, so after a failed response mInitBean stays null and login is sent
                // to retryInit.
                mInitBean = null;
                if (resultInfo.code != 0) {
                    if (resultInfo.code == -1) {
                        // 网络错误
                        FuseTrackManager.getInstance().invokeTrackEvent(appContext.getApplicationContext(), 1, 10002, resultInfo.msg);
                    } else {
                        // 其他错误
                        FuseTrackManager.getInstance().invokeTrackEvent(appContext.getApplicationContext(), 1, 10003, resultInfo.msg);
                    }
                    resultInfo.msg = "" + resultInfo.msg;
                    Logger.d(resultInfo.msg);
                    ToastUtil.toastInfo(CommonSdkMangerImpl.this.activity, resultInfo.msg);
                    commonSdkState = 1;
                    callInitResult(gameCallBack, resultInfo.msg, -1);
                } else {
                    mInitBean = InitBean.parse(resultInfo.data);
                    Logger.d(mInitBean.toString());
                    commonSdkState = 0;

                    if (h5Enabled) {
                        // H5初始化参数
                        String initResult = extractH5Init(resultInfo);
                        // With H5 enabled, the init_h5_sdk JSON is passed along as game_extra.
                        callInitResult(gameCallBack, initResult, 0);
                    } else {
                        callInitResult(gameCallBack, null, 0);
                    }

                    // The server's tkid is stored only when none is saved locally yet.
                    if (mInitBean.union != null && !TextUtils.isEmpty(mInitBean.union.tkid)) {
                        if (TextUtils.isEmpty(TKIDUtils.getTKIDInfo(appContext))) {
                            CommonParamMap.putParam("tkid", mInitBean.union.tkid);
                            TKIDUtils.saveTKIDInfo(appContext, mInitBean.union.tkid);
                        }
                    }

                    /** Begin APPUPDATE */
                    if (mInitBean.union.initUpdate != null) {
                        // taskId must be numeric, or parseInt throws inside this callback.
                        appUpdate = new AppUpdate();
                        appUpdate.is_auto_cfg = mInitBean.union.initUpdate.isAutoCfg;
                        appUpdate.task_id = Integer.parseInt(mInitBean.union.initUpdate.taskId);
                        appUpdate.title = mInitBean.union.initUpdate.title;
                        appUpdate.content = mInitBean.union.initUpdate.content;
                        appUpdate.is_update = mInitBean.union.initUpdate.isUpdate;
                        appUpdate.update_type = mInitBean.union.initUpdate.updateType;
                        appUpdate.update_url = mInitBean.union.initUpdate.updateUrl;

                        Utils.setAppUpdateInfo(activity, appUpdate);
                    }

                    // Only is_update 1 leads to update handling. forceUpdating stays true while an
                    // update dialog is pending.
                    if (appUpdate != null && appUpdate.is_update == 1) {
                        forceUpdating = true;
                        if (appUpdate.content != null) {
                            // Paragraph tags are rewritten as font tags plus line breaks before
                            // the content reaches the dialog.
                            appUpdate.content = appUpdate.content.replace("<p", "<font");
                            appUpdate.content = appUpdate.content.replace("</p>", "</font><br/>");
                        }
                        invokeTrackSdkUpdate(appContext, 80001);
                        // A forced update needs 400 * 1024 * 1024 = 419,430,400 bytes free. With
                        // less, only a warning shows, init stops here and forceUpdating is left
                        // true.
                        int minStorage = 400 * 1024 * 1024;
                        boolean notEnough = SDCardUtils.getFreeSpace(activity) < minStorage;
                        // 强制更新
                        if (appUpdate.update_type == 1) {
                            if (notEnough) {
                                // 提示使用手机内存不足，需要更新到新版本
                                NoticeDialog.newNoticeDialog(activity, null, "", "手机内存不足，请及时清理内存更新到新版本", null, "", null).show();
                                return;
                            }
                            runUpdate(initInfo);
                            return;
                            // 非强制更新
                        } else {
                            boolean isVersionUpdate = false;
                            if (appUpdate.update_type == 2) {
                                isVersionUpdate = Utils.getUpdateDialogShowTime(activity);
                            } else {
                                isVersionUpdate = true;
                            }

                            if (isVersionUpdate) {
                                runUpdate(initInfo);
                                return;
                            }
                        }
                    }
                    // 广告
                    if (mInitBean.union.initAd != null) {
                        // Both values must be numeric strings. adId 0 means no ad report.
                        int adId = Integer.parseInt(mInitBean.union.initAd.adId);
                        int adCount = Integer.parseInt(mInitBean.union.initAd.showCount);
                        if (adId != 0) {
                            FuseHttpClient.reportAd(activity.getApplicationContext(), "", adId, adCount);
                        }
                    }
                    // Clearing the flag here lets a waiting login go ahead before the notice is
                    // shown.
                    forceUpdating = false;
                    showNotice();
                }
            }
        });
    }

    //{初始化结果回调，game_extra}
    protected void callInitResult(KKKGameCallBack gameCallBack, String game_extra, int type) {
        // Decides whether the game hears about init. Once commonSdkState is set, it sets up share
        // (message 300). Then either both states are 0, where nothing is reported and a retried
        // init logs in, or it only clears forceUpdating. While commonSdkState is still -1, a set
        // channelInitState reports the given type, and otherwise -1 is reported.
        hideLoading();
        if (commonSdkState != -1) {
            handler.sendEmptyMessage(300);
            if (channelInitState == 0 && commonSdkState == 0) {
                // 渠道和融合均初始化成功，不再callback
                Logger.d("callInitSuccess：渠道初始化成功和融合初始化成功，无须再回调给游戏");
                // 重连初始化
                if (reloginCount > 0) {
                    Logger.e("" + reloginCount + "）次重连初始化，初始化成功，主动发起登录...");
                    login(activity);
                }
            } else {
                Logger.d("" + type);
                forceUpdating = false;
            }
        } else if (channelInitState != -1) {
            Logger.d("" + type);
            gameCallBack.initOnFinish(type, game_extra);
        } else {
            Logger.d("callInitSuccess：initChannelState=" + channelInitState + "\tinitCommonSdkState=" +
                    commonSdkState);
            gameCallBack.initOnFinish(-1, game_extra == null ? "" : game_extra);
        }
    }

    //{提取H5扩展参数}
    private String extractH5Init(ResultInfo result) {
        // Returns the init_h5_sdk object as a JSON string. It returns empty for a null result,
        // empty data, a missing key or bad JSON.
        String h5Data = "";
        if (result == null || TextUtils.isEmpty(result.data)) {
            return h5Data;
        }
        try {
            JSONObject json = new JSONObject(result.data);
            if (json.has("init_h5_sdk")) {
                h5Data = json.getJSONObject("init_h5_sdk").toString();
            }
            return h5Data;
        } catch (JSONException e) {
            e.printStackTrace();
            return h5Data;
        }
    }

    //{update处理}
    private void runUpdate(final KKKGameInitInfo initInfo) {
        // Dialogs must be built on the UI thread, and this is called from an HTTP callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadUpdate(initInfo);
            }
        });
    }

    /**
     * 更新提示dialog
     */

    private void downloadUpdate(KKKGameInitInfo kkkGameInitInfo) {
        // The file name is the URL's last segment without .apk plus "_.apk", so .../game.apk
        // becomes game_.apk. It goes into the cache dir when external storage is not mounted,
        // otherwise into the external storage root. An existing APK jumps straight to the install
        // state. Otherwise the dialog waits for the user to start the job.
        if (appUpdate != null && appUpdate.is_update == 1) {
            // check install apk
            String update_url = appUpdate.update_url;
            String fileName = update_url.substring(update_url.lastIndexOf("/") + 1, update_url.length()).replace
                    (".apk", "") + "_.apk";
            final File appFile;
            if (!SDCardUtils.isMounted()) {
                File cacheFile = activity.getCacheDir();
                if (!cacheFile.exists()) {
                    cacheFile.mkdirs();
                }
                appFile = new File(cacheFile, fileName);
            } else {
                File store = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "");
                if (!store.exists() || store.isFile()) {
                    store.mkdirs();
                }
                appFile = new File(store, fileName);
            }
            Logger.d("apk update url : " + appUpdate.update_url);
            Logger.d("apk downfile : " + appFile.getAbsolutePath());
            // The job is only built here. It starts from the update button or from NetworkReceiver
            // after a reconnect.
            downloadJob = new DownloadJob(activity, appUpdate.update_url, appFile, 1);
            downloadJob.setType(1);
            downloadJob.setName("");
            downloadJob.setDownloadJobListener(new DownloadJobListener() {
                @Override
                public void onDownloading(DownloadJob job, final long currentSize) {
                    Logger.d("apk downloading " + currentSize);
                    // down on size
                    Message message = new Message();
                    message.what = 101;
                    message.obj = currentSize;
                    // Speed goes through handler message 101, while progress is set on the dialog
                    // directly from the download callback's thread.
                    handler.sendMessage(message);
                    updateDialog.setProgress(job.getProgress());
                    if (job.getProgress() == 100) {
                        Logger.d("down downloading 100% progress");
                    }
                }

                @Override
                public void onDownloadStateChanged(DownloadJob job, int state) {
                    Logger.d("apk onDownloadStateChanged state=" + state);
                    // State 4 posts 100, meaning finished. State 5 clears downloading and posts
                    // 102, meaning failed. Other states are only logged.
                    if (state == 4) {
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(100, 0);
                        }
                    } else if (state == 5) {
                        downloading = false;
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(102, 0);
                        }
                    }
                }
            });
            if (SDCardUtils.isApkFileExists(appFile)) {
                updateDialog = buildUpdateDialog(appUpdate);
                updateDialog.setProgress(100);
                updateDialog.updateDownloadState(3);
                updateDialog.showInstallButton(appFile);
                updateDialog.show();
            } else {
                updateDialog = buildUpdateDialog(appUpdate);
                updateDialog.setApkFile(appFile);
                updateDialog.updateDownloadState(1);
                updateDialog.show();
            }
        }
    }

    private DownloadDialog buildUpdateDialog(final AppUpdate appUpdate) {
        // The first listener starts the update and the second cancels it.
        final DownloadDialog updateDialog = new DownloadDialog(activity);
        updateDialog.setLinkUrl(appUpdate.update_url);
        updateDialog.setUpdateInfo(appUpdate.title, appUpdate.content, appUpdate.update_type);
        updateDialog.setButtonListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a store app id on platform channel 0, the update opens the store app or its
                // web page instead of downloading.
                if (!TextUtils.isEmpty(tapTapAppId) && platformChannelId == 0) {
                    // taptap更新模式
                    if (Utils.isTapTapAvilible(appContext)) {
                        // 直接跳转taptap更新
                        Uri uri = Uri.parse("taptap://taptap.com/app?app_id=" + tapTapAppId +
                                "&source=outer|update；");
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        appContext.startActivity(intent);
                    } else {
                        // 打开网页taptap版
                        Uri uri = Uri.parse("https://www.taptap.com/app/" + tapTapAppId);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        appContext.startActivity(intent);
                    }
                } else {
                    // 其他渠道自行下载更新
                    if (downloading) {
                        // 下载中
                        Logger.d("已经在下载中");
                    } else {
                        // 更新
                        CommonSdkMangerImpl.this.updateDialog.updateDownloadState(2);
                        // 开始下载
                        downloadJob.start();
                        // 标记开始下载
                        downloading = true;
                        // Lets NetworkReceiver resume the job after a disconnect until message 100
                        // marks it finished.
                        downloadRequested = true;
                        // 统计开始下载
                        invokeTrackSdkUpdate(appContext, 80003);
                    }
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计取消下载
                invokeTrackSdkUpdate(appContext, 80002);
                CommonSdkMangerImpl.this.updateDialog.dismiss();
                // Cancelling releases any waiting login. A forced update quits the app instead,
                // and other updates go on to the notice.
                forceUpdating = false;
                if (appUpdate.update_type == 1) {
                    activity.finish();
                    System.exit(0);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNotice();
                        }
                    });
                }
            }
        });
        return updateDialog;
    }

    /**
     * 公告展示（包含自定义图片公告/文字公告）
     */
    private void showNotice() {
        // Runs the ad manager's exitWithoutPermission step first, then needs
        // mInitBean.union.initNotice. It sets exitMode, tracks the display and shows the notice
        // when showCount is non-zero or Utils.getDialogShowTimeByTypeId allows. Without a portrait
        // image it shows a text notice with id 2000. With one it shows an AdDialog whose image
        // matches the current orientation.
        MediaGameAdManager.getInstance().
                exitWithoutPermission(activity);
        if (mInitBean.union == null || mInitBean.union.initNotice == null) {
            return;
        }
        try {
            if (activity != null && !activity.isFinishing()) {
                String title = mInitBean.union.initNotice.title;
                String desc = mInitBean.union.initNotice.content;
                int urlType = mInitBean.union.initNotice.urlType;
                String desUrl = mInitBean.union.initNotice.url;
                String landScaperUrl = mInitBean.union.initNotice.imageLand;
                String portraitUrl = mInitBean.union.initNotice.image;
                int dialogLimit = mInitBean.union.initNotice.showCount;
                //初始化退出模式
                exitMode = mInitBean.union.initNotice.isInterceptLogin;
                // 统计
                FuseTrackManager.getInstance().invokeTrackEvent(appContext.getApplicationContext(), 6, 60001, mInitBean.union.initNotice.noticeId
                        , "0", "" + mInitBean.union.initNotice.isInterceptLogin);
                boolean isShow = false;
                if (dialogLimit == 0) {
                    isShow = Utils.getDialogShowTimeByTypeId(activity, "#");
                } else {
                    isShow = true;
                }
                if (isShow) {
                    if (TextUtils.isEmpty(portraitUrl)) {
                        HashMap<String, Object> noticeData = new HashMap<>();
                        noticeData.put("title", title);
                        noticeData.put("content", desc);
                        noticeData.put("actionCount", 1);
                        noticeData.put("url", desUrl);
                        noticeData.put("url_type", urlType);
                        if (TextUtils.isEmpty(desUrl)) {
                            noticeData.put("leftAction", "我知道了");
                        } else {
                            noticeData.put("leftAction", "查看详情");
                        }
                        noticeDialog = buildNoticeDialog(2000, noticeData);
                        // With exitMode 1 and an outside link the close icon is hidden, so the
                        // only way out is the action that opens the link and quits.
                        if (exitMode == 1 && urlType == 1 && !TextUtils.isEmpty(desUrl)) {
                            noticeDialog.hideCloseIcon();
                        }
                        noticeDialog.show();
                    } else {
                        Logger.d("newNoticeAdDialog");
                        if (activity.getResources().getConfiguration().orientation == Configuration
                                .ORIENTATION_PORTRAIT) {
                            adDialog = AdDialog.createDialog(activity, portraitUrl, desUrl, title, urlType);
                        } else {
                            adDialog = AdDialog.createDialog(activity, landScaperUrl, desUrl, title, urlType);
                        }
                        if (adDialog != null) {
                            adDialog.show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("commonsdk", "融合公告解析出现异常");
        }
    }


    /**
     * 创建基础的公告Dialog
     *
     * @param data
     * @return
     */
    private NoticeDialog2 buildNoticeDialog(int noticeType, HashMap<String, Object> data) {
        // Every notice built here routes its buttons to dialogListener.
        NoticeDialog2.Builder builder = new NoticeDialog2.Builder(activity);
        builder.setType(noticeType);
        builder.setData(data);
        builder.setListener(dialogListener);
        NoticeDialog2 noticeDialog = builder.build();
        return noticeDialog;
    }

    /**
     * Check 边界参数防止输入null 造成问题
     *
     * @param order
     */
    private void checkChargeInfo(Activity activity, KKKGameChargeInfo order) {
        // Checks the fields in order and toasts only for the first problem. Sociaty is filled with
        // "none" when empty, but only once amount, server name and role level have passed.
        if (order.getAmount() < 0) {
            ToastUtil.toastInfo(activity, "");
        } else if (TextUtils.isEmpty(order.getServerName())) {
            ToastUtil.toastInfo(activity, "");
        } else if (TextUtils.isEmpty(order.getRoleLevel())) {
            ToastUtil.toastInfo(activity, "");
        } else {
            if (TextUtils.isEmpty(order.getSociaty())) {
                Logger.d("");
                order.setSociaty("none");
            }
            if (TextUtils.isEmpty(order.getLastMoney())) {
                ToastUtil.toastInfo(activity, "");
            } else if (TextUtils.isEmpty(order.getVipLevel())) {
                ToastUtil.toastInfo(activity, "");
            } else if (TextUtils.isEmpty(order.getCallbackURL())) {
                ToastUtil.toastInfo(activity, "");
            } else if (TextUtils.isEmpty(order.getRoleId())) {
                ToastUtil.toastInfo(activity, "");
            } else if (TextUtils.isEmpty(order.getServerId())) {
                ToastUtil.toastInfo(activity, "");
            } else if (TextUtils.isEmpty(order.getProductName())) {
                ToastUtil.toastInfo(activity, "");
            } else if (order.getRate() < 0) {
                ToastUtil.toastInfo(activity, "");
            }
        }
    }

    /**
     * 深度统计 - 群接口 - 事件提交（针对三方渠道）
     */
    public void onEvent(final Activity activity, String evt, final Map<String, String> map) {
        // Does nothing unless the data SDK is loaded. Before sdkReady the event is queued under
        // its lowercased name. Afterwards device_uuid and utma are cached in CommonParamMap on the
        // caller's thread, and the entity is built and posted on a worker.
        if (!Utils.isLoaded3kDataSdk) {
            return;
        }
        final String e = evt.toLowerCase();
        if (!sdkReady) {
            if (pendingEvents == null) pendingEvents = new HashMap<>();
            pendingEvents.put(e, map);
        } else {
            Logger.d("" + e + " on new thread running");
            if (!CommonParamMap.hasParam("device_uuid")) {
                CommonParamMap.putParam("device_uuid", UUIDUtils.getUUID(activity));
            }
            if (!CommonParamMap.hasParam("utma")) {
                CommonParamMap.putParam("utma", UtmaUtils.getUtmaInfo(activity));
            }
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    final DataInsideEntity entity = new DataInsideEntity(activity);
                    entity.pn = e;
                    entity.game_id = MetaDataUtil.getGameId(activity);
                    // Both parameters were written above before the task was queued, so toString()
                    // has a value to read.
                    entity.device_uuid = CommonParamMap.getParam("device_uuid").toString();
                    entity.utma = CommonParamMap.getParam("utma").toString();
                    // Lazily asks the channel for name and version from the worker thread when
                    // they are not cached yet.
                    entity.channel = getChannelName();
                    entity.from_id = MetaDataUtil.getChanleId(activity) + "";
                    entity.platform_version = getCurrentChannelVersion();
                    entity.version = CommonSdkMangerImpl.this.constants != null ? CommonSdkMangerImpl.this.constants
                            .sdkVersion : "";
                    entity.package_id = MetaDataUtil.get3kPackageId(activity);
                    // 初始化该值
                    if (CommonBackLoginInfo.getInstance().userId != null)
                        entity.user_id = CommonBackLoginInfo.getInstance().userId;
                    else entity.user_id = "";
                    if (CommonBackLoginInfo.getInstance().guid != null)
                        entity.guid = CommonBackLoginInfo.getInstance().guid;
                    else entity.guid = "";
                    // Role fields come from the map with empty defaults. addtime is set only when
                    // the map has it.
                    if (map != null) {
                        entity.server_id = map.containsKey("server_id") ? map.get("server_id") : "";
                        entity.server_name = map.containsKey("server_name") ? map.get("server_name") : "";
                        entity.role_id = map.containsKey("role_id") ? map.get("role_id") : "";
                        entity.role_name = map.containsKey("role_name") ? map.get("role_name") : "";
                        entity.role_level = map.containsKey("role_level") ? map.get("role_level") : "";
                        entity.vip_level = map.containsKey("vip_level") ? map.get("vip_level") : "";
                        entity.balance = map.containsKey("balance") ? map.get("balance") : "";
                        if (map.containsKey("addtime")) entity.addtime = map.get("addtime");
                    }
                    try {
                        DataSdkPluginSdk.getInstance().postInsideData(activity, entity);
                    } catch (Exception na) {
                        na.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 融合补丁更新检测
     *
     * @param appContext
     * @param webExtra
     * @param callback
     */
    public void checkPluginUpdate(Context appContext, JSONArray webExtra, IRequestCallback callback) {
        // Delegates the whole check to FuseHttpClient.updatePlugins and returns its result only
        // through the callback.
        FuseHttpClient.updatePlugins(appContext, webExtra, callback);
    }

    private CircleProgressLoadingDialog buildLoadingDialog() {
        // One dialog is built per manager, bound to the stored activity.
        if (loadingDialog == null) {
            loadingDialog = new CircleProgressLoadingDialog.Builder(activity)
                    .build();
        }
        return loadingDialog;
    }

    /**
     * interface-展示加载loading
     */
    public void showLoading() {
        // Needs the stored activity. Showing is skipped while it is finishing or while the dialog
        // is already visible.
        loadingDialog = buildLoadingDialog();
        if (!activity.isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }

    /**
     * interface-隐藏加载loading
     */
    public void hideLoading() {
        // Called from callInitResult at every init outcome, so the loading shown by retryInit
        // closes there.
        if (!activity.isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Needs mInitBean with union.initUpdate set. It sends the given event with the update task id,
     * auto-config flag, URL and update type as strings.
     */
    public static void invokeTrackSdkUpdate(Context context, int event) {
        Logger.d("" + event);
        FuseTrackManager.getInstance().invokeTrackEvent(context.getApplicationContext(), 8, event,
                mInitBean.union.initUpdate.taskId, mInitBean.union.initUpdate.isAutoCfg + "",
                mInitBean.union.initUpdate.updateUrl + "", mInitBean.union.initUpdate.updateType + "");
    }

    public static void invokeTrackHotFix(int event) {

    }

    /**
     * ChargeOrder回调
     */
    class ChargeOrderCallback implements IRequestCallback {

        KKKGameChargeInfo chargeInfo;

        public ChargeOrderCallback(KKKGameChargeInfo chargeInfo) {
            this.chargeInfo = chargeInfo;
        }

        /**
         * Closes the loading dialog first. On code 0 it copies order id, sign, notify URL and an
         * optional product id from the parsed order and tracks the charge. It builds callBackInfo
         * as "realAppid||orderId", or just the order id, strips braces from the order id and calls
         * the channel's charge. Code 0 with empty data still reaches the channel charge.
         */
        @Override
        public void onResponse(ResultInfo result) {
            // 获得订单id
            if (chargeDialog != null && chargeDialog.isShowing()) {
                chargeDialog.cancel();
            }

            // 开始提交
            if (result.code == 0) {
                if (!TextUtils.isEmpty(result.data)) {
                    OrderResult orderResult = OrderResult.parse(result.data);
                    chargeInfo.setOrderId(orderResult.orderData.orderId);
                    chargeInfo.setOrderSign(orderResult.orderData.orderSign);
                    chargeInfo.setChannelNotifyUrl(orderResult.orderData.channelNotifyUrl);
                    if (!TextUtils.isEmpty(orderResult.orderData.productId)) {
                        chargeInfo.setProductId(orderResult.orderData.productId);
                    }
                    // 状态设置
                    chargeInfo.setState(true);
                    // 深度统计
                    FuseTrackManager.getInstance().invokeTrackEvent(appContext.getApplicationContext(),
                            3, 30001, String.valueOf(chargeInfo
                                    .getAmount()),
                            chargeInfo.getOrderId(), "", "");
                }
                // 扩展回调信息
                try {
                    // Braces are removed only after callBackInfo is built. With app id A and order
                    // {123}, callBackInfo is "A||{123}" and the order id becomes "123".
                    if (!TextUtils.isEmpty(MetaDataUtil.getRealAppid(activity))) {
                        chargeInfo.setCallBackInfo(MetaDataUtil.getRealAppid(activity) + "||" + chargeInfo
                                .getOrderId());
                    } else {
                        chargeInfo.setCallBackInfo(chargeInfo.getOrderId());
                    }
                    chargeInfo.setOrderId(chargeInfo.getOrderId().replace("{", ""));
                    chargeInfo.setOrderId(chargeInfo.getOrderId().replace("}", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.d("order====" + chargeInfo.getCallBackInfo());
                ChannelManagerLoader.invokeMethod(ChannelFunctionName.charge, new Class[]{Activity.class,
                        KKKGameChargeInfo.class}, new Object[]{activity, chargeInfo});
            } else {
                // Any non-zero code marks the order as failed and toasts the message, or the code
                // when there is no message.
                chargeInfo.setState(false);
                if (result.msg != null) {
                    ToastUtil.toastInfo(activity, result.msg);
                } else {
                    ToastUtil.toastInfo(activity, result.code + "");
                }
            }
        }
    }

    /**
     * Handles online-time responses: JSON with prompt and status. Status 1 shows a dialog whose
     * button quits. Status 2 offers real-name verification on the right or quitting on the left.
     * Both stop the online timer, and a finished verification starts it again. Other statuses do
     * nothing.
     */
    class PromptStatusCallback implements IRequestCallback {

        @Override
        public void onResponse(ResultInfo result) {
            if (result == null || TextUtils.isEmpty(result.data)) {
                return;
            }

            try {
                JSONObject json = new JSONObject(result.data);
                String prompt = json.getString("prompt");
                int status = json.getInt("status");
                // 提示框弹出
                if (status == 1) {
                    // Built once. The content is set only then, so later status-1 prompts keep the
                    // first text.
                    if (promptDialog == null) {
                        promptDialog = new TipsDialog(activity);
                        promptDialog.setContent(prompt);
                        promptDialog.setRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (promptDialog != null) {
                                    promptDialog.dismiss();
                                }
                                if (activity != null && !activity.isFinishing()) {
                                    activity.finish();
                                }
                                System.exit(0);
                            }
                        });
                    }
                    promptDialog.show();
                    if (timer != null) {
                        timer.cancel();
                    }
                } else if (status == 2) {
                    if (tipsDialog == null) {
                        tipsDialog = new TipsFuseConfirmDialog(activity);
                        tipsDialog.setContentText(prompt);
                        tipsDialog.setLeftText("");
                        tipsDialog.setRightText("");
                        tipsDialog.setRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (tipsDialog != null) {
                                    tipsDialog.dismiss();
                                }
                                // While verification is open, realNameSkipped stops later status-2
                                // responses from showing the tips dialog again. The result
                                // callback resets it.
                                realNameSkipped = true;
                                //实名认证
                                RealNameDialog dialog = new RealNameDialog(activity);
                                dialog.hideCloseButton();
                                dialog.setCallback(new RealNameDialog.RealNameCallback() {
                                    @Override
                                    public void onResult(int status, String desc) {
                                        realNameSkipped = false;
                                        // Starting again after verification restores the 300 s
                                        // reporting that the status response cancelled.
                                        startRoleOnlineStats();
                                    }
                                });
                                dialog.show();
                            }
                        });
                        tipsDialog.setLeftListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 直接关闭框
                                if (tipsDialog != null) {
                                    tipsDialog.dismiss();
                                }
                                if (activity != null && !activity.isFinishing()) {
                                    activity.finish();
                                }
                                System.exit(0);
                            }
                        });
                    }
                    if (!realNameSkipped) {
                        tipsDialog.show();
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resumes the update download when the network returns, but only if the user started it, it
     * has not finished and it is not running. On disconnect it pauses the job and shows a message
     * in the update dialog.
     */
    class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts can arrive before initChannelSdk has stored an activity.
            if (activity == null) {
                return;
            }
            if (DeviceInfoUtils.isNetworkConnected(context)) {
                // 连接网络
                if (downloadJob != null && downloadRequested && !downloading) {
                    downloading = true;
                    downloadJob.start();
                }
            } else {
                if (downloadJob != null) {
                    downloadJob.pause();
                    downloading = false;
                    updateDialog.setSpeedText("网络已断开，请联网重试");
                }
            }
        }
    }

    /**
     * Handed to the channel through setFuseWxApi. On any share response it toasts and posts
     * message 304 after one second to notify the stored callback. It then tracks the share with
     * the share data and the local shareType.
     */
    class WxApiCallback implements IWXApi {

        public ICallback callback;

        public WxApiCallback(ICallback callback) {
            this.callback = callback;
        }

        @Override
        public void onWxResp(int wx_status, String wx_msg, String wx_extras) {
            Logger.d("fuse 收到微信分享回调 type = " + wx_status);
            ToastUtil.toastInfo(appContext,
                    "");
            handler.sendEmptyMessageDelayed(304, 1000);
            if (WxShare.shareInfo != null) {
                // 统计
                FuseTrackManager.getInstance().
                        invokeTrackEvent(appContext.getApplicationContext(),
                                10,
                                100001,
                                WxShare.shareInfo.shareId,
                                WxShare.shareInfo.shareTitle,
                                WxShare.shareInfo.shareType + "",
                                shareType + "", "1");
            }
        }
    }
}
