/*
 * Forwards game lifecycle, registration, order and role events to up to three ad-attribution SDKs
 * (the TeaAgent/EventUtils/AppLogNewUtils stack, GDTAction and GDTTracker), and mirrors most of
 * them to the game server through FuseHttpClient. A lazily created singleton reads each SDK's
 * on/off switch and IDs from fuse_cfg.properties once, in its constructor. Callers route every
 * event through invokeReportAction, naming the SDK flag and an action code. Each per-SDK method
 * makes the vendor call for that action, picks an action_type and optional extra JSON, and passes
 * them to sendMediaReport, which posts them only when the SDK's app ID is non-empty. The static
 * context is refreshed by every getInstance call and used by all vendor and HTTP calls.
 */
package cn.draritro.gamesdk.fuse.media;

import android.content.Context;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.fuse.http.FuseHttpClient;
import cn.draritro.tools.PropertiesUtil;
import cn.draritro.tools.UtmaUtils;
import cn.draritro.tools.polling.PollingCallBack;

import com.qq.e.track.GDTTracker;
import com.qq.gdt.action.GDTAction;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.common.lib.EventUtils;

import org.json.JSONObject;

/**
 * 今日头条 & GDT 数据统计SDK工具类
 */
public class MediaReportManager {

    //广告商列表
    private static final int SS_REPORT = 0;           //今日头条数据统计SDK
    /**
     * Together with SS_REPORT, these are the flag values invokeReportAction handles; any other
     * flag falls through its switch and does nothing.
     */
    private static final int GDT_ACTION = 1;          //广点通 Action 数据统计SDK
    private static final int GDT_TRACKER = 2;         //广点通 Tracker 数据统计SDK

    //广告商触发上报动作
    private static final int MEDIA_SDK_INIT = 1000;             //广告商sdk初始化
    /**
     * Action codes passed as value; each reporter handles only its own subset, and a code it has
     * no case for still reaches sendMediaReport with an empty action_type and no extra params.
     */
    private static final int MEDIA_SDK_ACTIVE = 2000;           //广告商激活上报
    private static final int MEDIA_SDK_ON_RESUME = 3000;        //广告商上报  游戏前台
    private static final int MEDIA_SDK_ON_PAUSE = 4000;         //广告商上报  游戏后台
    private static final int MEDIA_SDK_REGISTER = 5000;         //广告商上报  注册流程完成
    private static final int MEDIA_SDK_ORDER_CREATE = 6000;     //广告商上报  订单创建
    private static final int MEDIA_SDK_ORDER_FINISH = 7000;     //广告商上报  订单完成
    private static final int MEDIA_SDK_SECOND_STAY = 8000;      //广告商上报  统计游戏使用时长
    private static final int MEDIA_SDK_ROLE_CREATE = 9000;      //广告商上报  创建角色动作
    private static final int MEDIA_SDK_ROLE_UPGRADE = 10000;    //广告商上报  角色升级动作

    //读取配置文件
    private static final String PRO_FILE = "fuse_cfg.properties";

    //当前Context
    private static Context mContext;

    //创建实例
    private static MediaReportManager instance = null;

    //----------- 今日头条SDK配置初始化参数和初始化方法 ------------------
    private boolean ssTrackEnable = false;              //当前是否启用今日头条统计
    /**
     * The three ss values are read only when ssTrackEnable is true; otherwise they keep these
     * empty defaults.
     */
    private String ssAppName = "";						//应用名称（今日头条上传）
    private String ssAppChannel = "";					//渠道名（今日头条上传）
    private String ssAppId = "";						//应用 aid（今日头条上传）

    //----------- GDT ACTION SDK 配置初始化参数 ------------------
    private boolean gdtActionEnable = false;            //当前游戏是否启用广点通Action
    /**
     * Filled only when gdtActionEnable is true; the set ID also serves as the app_id in server
     * reports, so an empty one stops those reports.
     */
    private String gdtActionSetId = "";                 //gdt 移动推广应用标识
    private String gdtActionSecretKey = "";             //gdt 移动行为标识

    //----------- GDT TRACKER SDK 配置初始化参数 ------------------
    private boolean gdtTrackerEnable = false;            //当前游戏是否启用广点通Tracker

    //轮询回调
    private PollingCallBack callBack = new PollingCallBack() {
        @Override
        public void onTick(int time) {
        }

        @Override
        public void onPause(String msg) {
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * 私有化构造器
     * @param context 当前 context
     */
    private MediaReportManager(Context context) {

        //从配置文件中获取参数
        getLocalSwitch(context);
        getLocalConfig(context);
    }

    /**
     * 获取单例对象
     * @param context 当前context
     * @return 单例 Object
     */
    public static MediaReportManager getInstance(Context context) {
        // Overwritten on every call, so vendor and HTTP calls use the context from the latest
        // getInstance, while switches and IDs come from the context of the first call.
        mContext = context;
        Logger.d("context : " + context.toString());
        // The config file is read only when the instance is first built; later calls never reload
        // fuse_cfg.properties.
        if (instance == null)
            instance = new MediaReportManager(context);
        return instance;
    }

    /**
     * 从配置文件中获取广告商开关
     * @param context 当前Context
     */
    private void getLocalSwitch(Context context) {

        // Boolean.parseBoolean is true only for "true" in any letter case, so a missing key (null)
        // or any other text leaves that SDK disabled.
        ssTrackEnable = Boolean.parseBoolean(PropertiesUtil.getValue4Properties(context, PRO_FILE, "FUSE_SS_ENABLE"));
        gdtActionEnable = Boolean.parseBoolean(PropertiesUtil.getValue4Properties(context, PRO_FILE, "FUSE_GDT_ACTION_ENABLE"));
        gdtTrackerEnable = Boolean.parseBoolean(PropertiesUtil.getValue4Properties(context, PRO_FILE, "FUSE_GDT_TRACKER_ENABLE"));
    }

    /**
     * 初始化参数
     * @param context 当前 context
     */
    private void getLocalConfig(Context context) {

        // Must run after getLocalSwitch, because it loads IDs only for SDKs whose switch is
        // already on.
        if (ssTrackEnable) {
            ssAppName = PropertiesUtil.getValue4Properties(context, PRO_FILE, "FUSE_SS_APP_NAME");
            ssAppChannel = PropertiesUtil.getValue4Properties(context, PRO_FILE, "FUSE_SS_APP_CHANNEL");
            ssAppId = PropertiesUtil.getValue4Properties(context, PRO_FILE, "FUSE_SS_APP_ID");
        }

        if (gdtActionEnable) {
            gdtActionSetId = PropertiesUtil.getValue4Properties(context, PRO_FILE, "FUSE_GDT_ACTION_SET_ID");
            gdtActionSecretKey = PropertiesUtil.getValue4Properties(context, PRO_FILE, "FUSE_GDT_ACTION_SECRET_KEY");
        }
    }

    /**
     * 触发上报事件
     * @param flag 上报广告商
     * @param value 上报动作
     * @param params 上报所需参数(可变)
     */
    public void invokeReportAction(int flag, int value, String ... params) {
        // A disabled SDK only logs; its vendor call and server report are both skipped.
        switch (flag) {
            case SS_REPORT:
                if (ssTrackEnable) {
                    Logger.d(" ------ invoke ss report event ------ ");
                    SSReportEvent(value, params);
                } else {
                    Logger.d(" ------ ss media sdk is not enable");
                }
                break;

            case GDT_ACTION:
                if (gdtActionEnable) {
                    Logger.d(" ------ invoke gdt action report event ------ ");
                    GdtActionReportEvent(value, params);
                } else {
                    Logger.d(" ------ gdt action media sdk is not enable");
                }
                break;

            case GDT_TRACKER:
                if (gdtTrackerEnable) {
                    Logger.d(" ------ invoke gdt tracker report event ------ ");
                    // The tracker takes no params, so any passed here are dropped.
                    GdtTrackReportEvent(value);
                } else {
                    Logger.d(" ------ gdt tracker media sdk is not enable");
                }
                break;
        }
    }

    /**
     * SS数据上报
     * @param value 上报动作
     * @param params 上报所需参数
     */
    private void SSReportEvent(int value, String ... params) {

        // One try covers the vendor call and the server report, so an exception in any case below
        // skips sendMediaReport for that event.
        try {
            // action_type and actionExtParams default to "" and null; the INIT and ROLE_UPGRADE
            // cases leave them unchanged and are still reported with these defaults.
            String action_type = "";
            String media_sdk = "toutiao_android";
            JSONObject actionExtParams = null;
            Logger.d(" ------ ss report timing : " + value + " ------ ");
            switch (value) {

                case MEDIA_SDK_INIT:
                    Logger.d(" ------ ss report event : ss sdk init ------ ");
                    // Integer.valueOf(ssAppId) throws NumberFormatException for an empty or
                    // non-numeric aid; the outer catch then skips both the init and the server
                    // report.
                    TeaAgent.init(TeaConfigBuilder.create(mContext)
                            .setAppName(ssAppName) //填写应用名称
                            .setChannel(ssAppChannel) //填写渠道名
                            .setAid(Integer.valueOf(ssAppId)) //填写应用的aid
                            .createTeaConfig());
                    break;

                case MEDIA_SDK_ON_RESUME:
                    Logger.d(" ------ ss report event : onResume ------ ");
                    action_type = "online";
                    TeaAgent.onResume(mContext);
                    actionExtParams = new JSONObject();
                    actionExtParams.put("onResume", "onResume");
                    break;

                case MEDIA_SDK_ON_PAUSE:
                    Logger.d(" ------ ss report event : onPause ------ ");
                    action_type = "online";
                    TeaAgent.onPause(mContext);
                    actionExtParams = new JSONObject();
                    actionExtParams.put("onPause", "onPause");
                    break;

                case MEDIA_SDK_REGISTER:
                    Logger.d(" ------ ss report event : register ------ ");
                    action_type = "register";
                    // Expects params[0] as login type and params[1] as user ID; with fewer params
                    // the array access throws, the outer catch takes it, and no server report is
                    // sent.
                    Logger.d(" ------ ss report event : login type : " + params[0] + " ------ ");
                    EventUtils.setRegister(params[0], true);
                    TeaAgent.setUserUniqueID(params[1]);
                    actionExtParams = new JSONObject();
                    actionExtParams.put("login_type", params[0]);
                    actionExtParams.put("userId", params[1]);
                    break;

                case MEDIA_SDK_ORDER_CREATE:
                    Logger.d(" ------ ss report event : order create ------ ");
                    action_type = "order";
                    // Expects params[0] product name, [1] product ID, [2] amount as an integer
                    // string; for example "6" gives 6, while "6.00" throws and skips the report.
                    EventUtils.setPurchase(null, params[0], params[1], 1, null, null, true, Integer.valueOf(params[2]));
                    actionExtParams = new JSONObject();
                    actionExtParams.put("productName", params[0]);
                    actionExtParams.put("productId", params[1]);
                    actionExtParams.put("amount", params[2]);
                    break;

                case MEDIA_SDK_ORDER_FINISH:
                    Logger.d(" ------ ss report event : order finish ------ ");
                    action_type = "order_success";
                    EventUtils.setPurchase(null, params[0], params[1], 1, null, null, true, Integer.valueOf(params[2]));
                    actionExtParams = new JSONObject();
                    actionExtParams.put("productName", params[0]);
                    actionExtParams.put("productId", params[1]);
                    actionExtParams.put("amount", params[2]);
                    break;

                case MEDIA_SDK_ROLE_CREATE:
                    Logger.d(" ------ ss report event : create role ------ ");
                    action_type = "create_role";
                    actionExtParams = new JSONObject();
                    // This inner try means a missing params[0] only leaves gamerole_id out; the
                    // vendor event and the server report still go out.
                    try {
                        actionExtParams.put("gamerole_id", params[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppLogNewUtils.onEventV3("create_gamerole", actionExtParams);
                    break;

                case MEDIA_SDK_ROLE_UPGRADE:
                    Logger.d(" ------ ss report event : role upgrade ------ ");
                    // upgradeParams goes only to the vendor event; the server report for this case
                    // carries an empty action_type and null extra params.
                    JSONObject upgradeParams = new JSONObject();
                    try {
                        upgradeParams.put("level", params[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppLogNewUtils.onEventV3("update_level", upgradeParams);
                    break;

            }

            //上报数据
            sendMediaReport(actionExtParams, media_sdk, action_type, ssAppId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GDT Action 数据上报
     * @param value 上报动作
     * @param params 上报所需参数
     */
    private void GdtActionReportEvent(int value, String ... params) {

        try {
            Logger.d(" ------ gdt action timing : " + value + " ------ ");
            String action_type = "";
            String media_sdk = "GDT_android";
            JSONObject actionExtParams = null;
            switch (value) {
                //初始化 GDT SDK
                case MEDIA_SDK_INIT:
                    Logger.d(" ------ gdt action report event : gdt action sdk init ------ ");
                    // Uses the set ID and secret key loaded by getLocalConfig; both are empty if
                    // the switch was off at startup.
                    GDTAction.init(mContext, gdtActionSetId, gdtActionSecretKey);
                    break;

                //激活上报
                case MEDIA_SDK_ACTIVE:
                    Logger.d(" ------ gdt action report event : gdt action active ------ ");
                    // If building the params or logAction throws, action_type stays empty but the
                    // server report is still sent.
                    try {
                        JSONObject gdt_params = new JSONObject();
                        gdt_params.put("audience_type", 0);
                        GDTAction.logAction("START_APP", gdt_params);
                        action_type = "active";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                //注册上报
                case MEDIA_SDK_REGISTER:
                    Logger.d(" ------ gdt action report event : gdt action register ------ ");
                    action_type = "register";
                    GDTAction.logAction("REGISTER");
                    break;

                //前台使用
                case MEDIA_SDK_SECOND_STAY:
                    Logger.d(" ------ gdt action report event : gdt action second stay ------ ");
                    try {
                        JSONObject second_params = new JSONObject();
                        // length_of_stay is sent as 1, with the same START_APP action name as
                        // activation.
                        second_params.put("length_of_stay", 1);
                        GDTAction.logAction("START_APP", second_params);
                        action_type = "life_time";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                //创建订单上报
                case MEDIA_SDK_ORDER_CREATE:
                    Logger.d(" ------ gdt action report event : gdt action order create ------ ");
                    try {
                        actionExtParams = new JSONObject();
                        // Expects params[0] price and params[1] order ID; on any failure the catch
                        // resets the extra params to null, so the server report goes out with an
                        // empty action_type.
                        actionExtParams.put("price", params[0]);
                        actionExtParams.put("order_id", params[1]);
                        GDTAction.logAction("COMPLETE_ORDER", actionExtParams);
                        action_type = "order";
                    } catch (Exception e) {
                        e.printStackTrace();
                        actionExtParams = null;
                    }
                    break;

                //订单完成上报
                case MEDIA_SDK_ORDER_FINISH:
                    Logger.d(" ------ gdt action report event : gdt action order finish ------ ");
                    try {
                        actionExtParams = new JSONObject();
                        actionExtParams.put("order_id", params[0]);
                        // outer_action_id is taken from UtmaUtils for the current context.
                        actionExtParams.put("outer_action_id", UtmaUtils.getUtmaInfo(mContext));
                        GDTAction.logAction("PURCHASE", actionExtParams);
                        action_type = "order_success";
                    } catch (Exception e) {
                        e.printStackTrace();
                        actionExtParams = null;
                    }
                    break;
            }
            //上传上报动作
            sendMediaReport(actionExtParams, media_sdk, action_type, gdtActionSetId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GDT Tracker 数据上报
     *
     * @param value 上报动作
     */
    private void GdtTrackReportEvent(int value) {

        try {
            Logger.d(" ------ gdt tracker timing : " + value + " ------ ");
            String action_type = "";
            String media_sdk = "GDTtracking_android";
            JSONObject actionExtParams = null;
            switch (value) {
                //初始化 GDT SDK
                case MEDIA_SDK_INIT:
                    Logger.d(" ------ gdt tracker report event : gdt tracker sdk init ------ ");
                    // GDTTracker is set up with the context and a fixed "ANDROID" string, and no
                    // IDs from config.
                    GDTTracker.init(mContext, "ANDROID");
                    break;

                //激活上报
                case MEDIA_SDK_ACTIVE:
                    Logger.d(" ------ gdt tracker report event : gdt tracker active ------ ");
                    action_type = "active";
                    GDTTracker.activateApp(mContext);
                    break;

                //注册上报
                case MEDIA_SDK_REGISTER:
                    Logger.d(" ------ gdt tracker report event : gdt tracker register ------ ");
                    action_type = "register";
                    GDTTracker.logEvent(mContext, "MOBILEAPP_REGISTER");
                    break;

                //前台
                case MEDIA_SDK_ON_RESUME:
                    Logger.d(" ------ gdt tracker report event : gdt tracker onResume ------ ");
                    action_type = "online";
                    GDTTracker.onSessionStart(mContext);
                    actionExtParams = new JSONObject();
                    actionExtParams.put("onResume", "onResume");
                    break;

                //后台
                case MEDIA_SDK_ON_PAUSE:
                    Logger.d(" ------ gdt tracker report event : gdt tracker onPause ------ ");
                    action_type = "online";
                    GDTTracker.onSessionEnd(mContext);
                    actionExtParams = new JSONObject();
                    actionExtParams.put("onPause", "onPause");
                    break;

                //创建订单上报
                case MEDIA_SDK_ORDER_CREATE:
                    Logger.d(" ------ gdt tracker report event : gdt tracker order create ------ ");
                    action_type = "order";
                    GDTTracker.logEvent(mContext, "MOBILEAPP_COST");
                    break;
            }

            // Passing "-1" as the app ID means tracker events always pass the non-empty check in
            // sendMediaReport.
            sendMediaReport(actionExtParams, media_sdk, action_type, "-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送上报数据到服务端
     * @param params media_sdk, action_type, app_id
     */
    private void sendMediaReport(JSONObject actionExtParams, String ... params) {

        // params arrive in fixed order: [0] media_sdk, [1] action_type, [2] app_id.
        JSONObject sendParams = new JSONObject();

        //每次上传前，检测app_id字段是否取到数据
        if (!TextUtils.isEmpty(params[2])) {
            // Reached only when app_id is non-empty; otherwise the event is dropped without
            // logging.
            Logger.d(" ------ sendMediaReport actionExtParams : " + String.valueOf(actionExtParams)
                    + " , media_sdk : " + params[0] + " , action_type : " + params[1] + " , app_id : " + params[2] + " ------");
            try {
                sendParams.put("media_sdk", params[0]);
                sendParams.put("action_type", params[1]);
                // With org.json, putting a null value removes the key, so events without extra
                // params are sent with no action_ext_params field.
                sendParams.put("action_ext_params", actionExtParams);
                sendParams.put("app_id", params[2]);
                // The response callback only logs the returned data; failures are neither retried
                // nor reported to the caller.
                FuseHttpClient.reportMediaEvent(mContext.getApplicationContext(), sendParams, new IRequestCallback() {
                    @Override
                    public void onResponse(ResultInfo resultInfo) {
                        Logger.d(" ------ sendMediaReport result : " + resultInfo.data + " ------ ");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查询订单状态
     */
    private void checkOrderStatus(String orderId) {

        FuseHttpClient.queryOrderStatus(mContext.getApplicationContext(), orderId, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                Logger.d("result : " + resultInfo.data);
            }
        });
    }

}
