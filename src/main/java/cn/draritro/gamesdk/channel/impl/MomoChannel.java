/*
 * Adapts the game's common channel and activity-lifecycle interfaces to the Momo game SDK. init
 * reads the app key and scheme from manifest metadata, registers the app with the SDK, and listens
 * for token-expiry and logout broadcasts. Login, payment, profile lookup and role reporting go to
 * SDK calls, and their callbacks become ImplCallback results: 0 for success, -1 for init or login
 * failure, -2 for payment failure or cancel. The instance fields activity, callback and personal
 * are shared state, as are the static scheme and isActive. init has to run before the other calls,
 * because it stores the callback they all use.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;

import com.immomo.gamesdk.api.GameServer;
import com.immomo.gamesdk.api.MDKInfo;
import com.immomo.gamesdk.api.MDKLaunch;
import com.immomo.gamesdk.api.MDKMomo;
import com.immomo.gamesdk.api.MDKOperate;
import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.crash.MomoCrashReport;
import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;
import com.immomo.gamesdk.manager.MsgManager;
import com.immomo.gamesdk.trade.MDKTrade;
import com.immomo.gamesdk.trade.MDKTradeType;
import com.immomo.gamesdk.trade.TradeIntentCallBack;
import com.immomo.gamesdk.util.MDKLogoPlaceType;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the last Activity passed in, because the SDK callbacks below need a context for toasts and
 * the floating dropzone.
 */
public class MomoChannel implements CommonInterface, IActivityCycle {

    private Activity activity;
    /**
     * Static so that the static share method can reach it; it stays null until init has read it
     * from metadata.
     */
    private static String scheme;
    private String userId;
    /**
     * Shared by all instances and tracks the SDK's foreground state, so appBecomeActive and
     * appBecomeBackgroud are each sent only when that state changes.
     */
    public static boolean isActive = false;
    private String checkUrl= "https://game-api.immomo.com/game/2/server/app/check";
    private String websiteUrl = "http://www.immomo.com";


    /**
     * Set only in init; every SDK callback below calls it, so a login or charge before init has no
     * callback to report to.
     */
    protected ImplCallback callback;
    // 自动登录的回调
    private Handler loginHandler = new Handler() {
        // Passed to callback.onLoginSuccess, so the receiver of that handler decides when to send
        // it. Only a message with what 200 acts: it copies the shared userId and shows the
        // lower-left floating dropzone.
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                userId = CommonBackLoginInfo.getInstance().userId;
                // 左下角显示浮标
                MsgManager.getDefaultMsgManager(activity).showDropzone(activity,
                        MDKLogoPlaceType.MDKLogoPlaceLeftLower);
                Logger.d("显示浮标");
            }
        };
    };
    /**
     * The profile last returned by login or by personalInfoCallBack. When it is null, controlFlow
     * fetches the profile again.
     */
    private MDKPersional personal;
    /**
     * Used by both login and onActivityResult, so direct login and authorised login end in the
     * same handling.
     */
    private HttpCallBack<MDKPersional> loginCallBack = new HttpCallBack<MDKPersional>() {

        @Override
        public void doSucess(final MDKPersional personal, final String... args) {
            handlePersonal(personal, args);
        }

        @Override
        public void doCancel() {
            callback.onLoginFail(-1);
        }

        @Override
        public void doFailure(Exception error, int errorType) {
            callback.onLoginFail(-1);
            // The SDK's error message is shown to the player as well as being reported as -1.
            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Builds the login payload from appid, args[0] as vtoken, and the profile's user id. This
        // expects the SDK to pass the token as its first extra argument. A null profile is
        // reported as a failure instead.
        public void handlePersonal(MDKPersional personal, String... args) {
            MomoChannel.this.personal = personal;
            if (personal != null) {
                String userid = personal.getUserId();
                JSONObject data = new JSONObject();
                try {
                    data.put("appid", MetaDataUtil.getAppIdSting(activity));
                    data.put("vtoken", args[0]);
                    data.put("userid", userid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onLoginSuccess("", "", data, null, loginHandler);
            } else {
                callback.onLoginFail(-1);
            }
        }
    };
    /**
     * Turns the SDK payment result into pay codes: success gives 0, while failure and cancel both
     * give -2. Only failure also shows the SDK message.
     */
    TradeIntentCallBack payCallBack = new TradeIntentCallBack() {

        public void doSuccess(int code, Intent intent, Context context) {
            // 客户端支付成功
            callback.onPayFinish(0);
        }

        public void doFail(int code, String msg, Context context) {
            // 客户端支付失败
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            callback.onPayFinish(-2);
        }

        /**
         * 客户端取消支付
         */
        public void doCancel(Context context) {
            callback.onPayFinish(-2);
        }
    };

    /**
     * Only caches the profile and never reports to callback. Failure or cancel clears the cache,
     * so the next controlFlow(true) asks again.
     */
    private HttpCallBack<MDKPersional> personalInfoCallBack = new HttpCallBack<MDKPersional>() {

        @Override
        public void doSucess(MDKPersional result, String... args) {
            // 获取到用户信息
            handlePersonal(result, args);

        }

        public void handlePersonal(MDKPersional personal, String... args) {
            MomoChannel.this.personal = personal;
        }

        @Override
        public void doFailure(Exception error, int errorType) {
            MomoChannel.this.personal = null;
        }

        @Override
        public void doCancel() {
            MomoChannel.this.personal = null;
        }
    };

    /**
     * Checks the metadata and reports -1 if either value is empty. It then registers the app and
     * the broadcast receiver and reports 0. Crash reporting starts after that.
     */
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The same app id is later sent as "appid" in the login payload.
        String key = MetaDataUtil.getAppIdSting(activity);
        scheme = MetaDataUtil.getMOMOSCHEME(activity);
        Logger.d("key = " + key + " scheme = " +scheme);
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(scheme)) {
            Logger.d("初始化失败,参数为空");
            callback.initOnFinish(-1, "初始化失败,参数为空");
            return;
        }
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(scheme)) {
            Logger.d("初始化失败,参数为空");
            callback.initOnFinish(-1, "初始化失败,参数为空");
            return;
        }
        MDKMomo.defaultMDKMomo().registerWithAppinfo(key,websiteUrl,scheme, activity);
        if (null == MDKMomo.defaultMDKMomo()) {
			/* 初始化失败,application未初始化 */
            Logger.d("初始化失败,application未初始化");
            callback.initOnFinish(-1, "初始化失败,application未初始化");
            return;
        } else {
            IntentFilter filter = new IntentFilter();
            // Both actions are prefixed with the package name, which LoginStateReceiver rebuilds
            // to match them. For a package a.b, the token action is a.b.com.immomo.com.TOKEN.
            filter.addAction(activity.getPackageName() + ".com.immomo.com.TOKEN");
            filter.addAction(activity.getPackageName() + ".com.immomo.com.LOGOUT");
            LoginStateReceiver mLogin = new LoginStateReceiver();
            activity.registerReceiver(mLogin, filter);
            callback.initOnFinish(0, "初始化成功");
            // 收集崩溃信息
            MomoCrashReport.getInstance().initCrashReport(activity);
        }
    }

    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        Logger.d("login = " + this.activity.toString());
        // The result arrives in loginCallBack. If the SDK opens an authorisation screen, it comes
        // back through onActivityResult.
        MDKMomo.defaultMDKMomo().login(activity, loginCallBack);

    }

    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        try {
            Logger.d("调用支付");
            // The product id is passed as the SDK's product name, and the order id as its order
            // number.
            String productName = chargeInfo.getProductId();
            String bossOrderno = chargeInfo.getOrderId();
            MDKTrade.getInstance().gotoPay(productName, bossOrderno, MDKTradeType.COMMTRADE,
                    payCallBack, activity);
            Logger.d("调用支付end");
        } catch (MDKException e1) {
            e1.printStackTrace();
            Logger.d("调用支付MDKException");
            callback.onPayFinish(-2);
        }
    }

    /**
     * No exit view is offered, so the caller handles exit itself.
     */
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    public void setDebug(boolean enabled) {
    }

    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        // Always reports true once the SDK's personal centre has been launched.
        activity.startActivity(new MDKLaunch().getPersionalCenterActivityIntet(activity));
        return true;
    }

    /**
     * Only isShow true acts. It fetches the profile if none is cached, then marks the app active
     * if it is not already. isShow false changes nothing.
     */
    public void controlFlow(Activity activity, boolean isShow) {
        this.activity = activity;
        if (isShow) {
            if (null == personal) {
                try {
                    new MDKInfo().getPersonalInfo(activity, personalInfoCallBack);

                } catch (MDKException e) {
                    e.printStackTrace();
                }
            }
            if (!isActive) {
                MDKMomo.defaultMDKMomo().appBecomeActive(activity);
                System.out.println("进入前台isActive==" + isActive);

                isActive = true;
            }
        }
    }

    /**
     * Scans the running processes for one named after this package with foreground importance. A
     * null list, or no match, gives false.
     */
    private static boolean isAppInForeground(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = activity.getPackageName();

        assert am != null;
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo process : list) {
                if (process.processName.equals(packageName) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                    return true;
            }
        }
        return false;
    }

    /**
     * 角色统计接口
     */
    private static void reportRoleEvent(int method, KKKGameRoleData roleData) {

        // Method codes map to event ids as 1 enterServer, 2 levelUp, 3 createRole. Any other code
        // returns without sending anything.
        try {
            // An unparsable level such as "" or "12a" falls back to 1, while "45" is sent as the
            // string "45".
            int roleLevel = 1;
            try {
                roleLevel = Integer.parseInt(roleData.getRoleLevel());
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONObject data = new JSONObject();

            switch (method) {
                case 3: {
                    data.put("_id", "createRole");
                }
                break;
                case 2: {
                    data.put("_id", "levelUp");
                }
                break;
                case 1: {
                    data.put("_id", "enterServer");
                }
                break;
                default:
                    return;
            }
            data.put("roleId", roleData.getRoleId());
            data.put("roleName", roleData.getRoleName());
            data.put("roleLevel", "" + roleLevel);
            data.put("zoneId", roleData.getServerId());
            data.put("zoneName", roleData.getServerName());
            data.put("balance", roleData.getUserMoney());
            data.put("vip", roleData.getVipLevel());
            // The party name is always this fixed value, whatever the role data holds.
            data.put("partyName", "无帮派");


            // The record is sent as one JSON string.
            MDKMomo.defaultMDKMomo().submitPlayerDataWithDic(data.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onDestroy(Activity activity) {
        // Hides the dropzone that loginHandler shows.
        MsgManager.getDefaultMsgManager(activity).hideDropzone();
    }

    /**
     * Reports enterServer on a new thread, and only when a user id is already stored. It then sets
     * the game server for the SDK.
     */
    public void roleLogin(final Activity activity, final KKKGameRoleData roleData) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the thread a message queue, so any Handler made on it during the report
                // has a looper. Looper.loop then keeps the thread running after the report.
                Looper.prepare();
                if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
                    reportRoleEvent(1, roleData);
                }
                Looper.loop();
            }
        });
        thread.start();

        // 大区的id
        MDKMomo.defaultMDKMomo().setGameServer(new GameServer() {

            @Override
            public String gameServer() {
                // The server id is read from roleData each time the SDK asks, not copied when
                // setGameServer is called.
                Logger.d("submitExtendData.gameServer = " + roleData.getServerId());
                return roleData.getServerId();
            }
        });
    }

    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // Logs out of the SDK first, then follows the same path as login.
        MDKMomo.defaultMDKMomo().logout();
        login(activity, loginInfo);
    }

    // 实现生命周期接口
    public void onStart(Activity activity) {

    }

    public void onRestart(Activity activity) {

    }

    public void onResume(Activity activity) {
        this.activity = activity;
        // Only the first resume after the app goes to the background notifies the SDK.
        if (!isActive) {
            MDKMomo.defaultMDKMomo().appBecomeActive(activity);
            System.out.println("进入前台isActive==" + isActive);
            isActive = true;
        }
    }

    public void onPause(Activity activity) {

    }

    public void onStop(Activity activity) {
        // Moving between activities inside the app keeps a foreground process, so the SDK is told
        // the app is in the background only when no foreground process is left.
        if (!isAppInForeground(activity)) {
            isActive = false;
            System.out.println("推到后台isActive==" + isActive);
            MDKMomo.defaultMDKMomo().appBecomeBackgroud();
        }
    }



    /**
     * Every activity result is forwarded, and the SDK's loginWithAuth handles the authorisation
     * result with the shared login callback.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        // 登录授权结果回调
        MDKMomo.defaultMDKMomo().loginWithAuth(requestCode, resultCode, data, this.loginCallBack, activity);

    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        // Code 3 is sent as createRole.
        reportRoleEvent(3, roleData);
    }

    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        // Code 2 is sent as levelUp.
        reportRoleEvent(2, roleData);
    }

    // 监听 token 过期与注销广播
    class LoginStateReceiver extends BroadcastReceiver {
        // 重写父类的onReceive()方法
        @Override
        public void onReceive(Context context, Intent intent) {
            // Token expiry and logout both end in logoutOnFinish(0), with only the message text
            // differing. Any other action is ignored.
            if (intent.getAction().equals(context.getPackageName() + ".com.immomo.com.TOKEN")) {
                Logger.d(context.getPackageName() + " TOKEN 过期，清空token==== ");
                callback.logoutOnFinish(0, "token过期");
            } else if (intent.getAction().equals(context.getPackageName() + ".com.immomo.com.LOGOUT")) {
                Logger.d(context.getPackageName() + " 注销账号，请重新回到登录页==== ");
                callback.logoutOnFinish(0, "注销成功");
            }
        }
    }

    public String getUserId() {
        // Reads the shared login singleton rather than the userId field, so it returns a value
        // even before loginHandler has copied it.
        return CommonBackLoginInfo.getInstance().userId;
    }

    public String getChannelVersion() {

        return "5.3.5";
    }

    public String getChannelName() {

        return "momo";
    }

    public boolean hasExitView() {
        return false;
    }

    /**
     *  分享到陌陌
     */
    public static void share(final Activity activity, String title, String content) {

        // Uses the static scheme, which is set only in init. The outcome is only shown as a toast
        // and is not reported to any callback.
        try {
            Logger.d("momo share begin...");

            new MDKOperate().shareToFeedWithUrl(activity, new HttpCallBack<Object>() {
                public void doSucess(Object data, String... args) {
                    ToastUtil.toastInfo(activity, "分享成功~~~");
                }

                public void doFailure(Exception error, int errorType) {
                    ToastUtil.toastInfo(activity, "分享失败~~~");
                }

                public void doCancel() {
                    ToastUtil.toastInfo(activity, "取消分享~~~");
                }

            }, title, content, scheme, "", "");

            Logger.d("momo share end");
        } catch (MDKException e) {
            e.printStackTrace();
            // A share exception is only logged, and the player sees nothing.
            Log.e("commonsdk", "momo share exception");
        }
    }

}
