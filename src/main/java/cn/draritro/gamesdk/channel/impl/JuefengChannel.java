/*
 * Connects the game's common channel interface to the JFSDK singleton. init registers one
 * SDKEventListener, and login, pay, exit and account events then come back through it to the
 * stored ImplCallback. Calls into JFSDK only start SDK flows and their results arrive later
 * through the listener, so init must run first or the listener has no callback to call. Most entry
 * points refresh the stored activity, and the listener uses it to show the float view or to log in
 * again. Role data from roleLogin and roleCreate is cached so the exit event can sync it once
 * more, and loginRequired, set when the SDK logs the user out, decides whether reLogin does a full
 * login or an account switch.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.juefeng.sdk.juefengsdk.JFSDK;
import com.juefeng.sdk.juefengsdk.interf.SDKEventListener;
import com.juefeng.sdk.juefengsdk.services.bean.CreatOrderInfo;
import com.juefeng.sdk.juefengsdk.services.bean.LoginErrorMsg;
import com.juefeng.sdk.juefengsdk.services.bean.LogincallBack;
import com.juefeng.sdk.juefengsdk.services.bean.PayFaildInfo;
import com.juefeng.sdk.juefengsdk.services.bean.PaySuccessInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class JuefengChannel implements CommonInterface ,IActivityCycle, IApplication {
    private ImplCallback callback;
    /**
     * Set to true only by the handler when the SDK reports a logout, and cleared by login; reLogin
     * reads it to choose between a full doLogin and switchAccount.
     */
    private boolean loginRequired = false;
    private Activity activity;
    /**
     * Kept from the last login or reLogin so that onGameSwitchAccount can start a new login with
     * the same arguments.
     */
    private SdkLoginInfo loginInfo;
    private boolean roleReported = false;//角色信息是否已上报
    /**
     * Last role passed to roleLogin, roleCreate or roleLevelUpdate; syncRoleInfo reads it only
     * when roleReported is true, so it may stay null until a role is reported.
     */
    private KKKGameRoleData roleData;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * logout path posts message 1000 here to run the relogin callback on that thread, not on the
     * thread the SDK called from.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // Marks the session as gone, so the game's next reLogin runs a full login
                    // instead of switchAccount; status 3 tells the game the account was switched
                    // from the floating button.
                    loginRequired = true;
                    callback.reloginOnFinish(3, "浮标切换账号");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Single listener handed to JFSDK.init; each callback maps one SDK event onto one ImplCallback
     * method with a fixed status code.
     */
    private SDKEventListener sdkListener = new SDKEventListener() {
        @Override
        public void onLoginSuccess(LogincallBack logincallBack) {
            // The thread check only logs which thread delivered the event; the rest of the method
            // runs on that same thread either way.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                Logger.d("onLoginSuccess在主线程");
            } else {
                Logger.d("onLoginSuccess不在主线程");
            }
            // Uses the activity stored by the most recent entry point, so the float view appears
            // on whichever activity last called in.
            JFSDK.getInstance().showFloatView(activity);
            Logger.d("onLoginSuccess mem_id = " + logincallBack.getUserId());
            try {
                // The channel user id and token go into the JSON extra; any exception while
                // building it or while calling the game is printed and swallowed, and the game
                // then gets no login result.
                JSONObject loginObject = new JSONObject();
                loginObject.put("mem_id",logincallBack.getUserId());
                loginObject.put("user_token",logincallBack.getToken());
                callback.onLoginSuccess(logincallBack.getUserId(), logincallBack.getUserName(), loginObject,null,null);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void onLoginFailed(LoginErrorMsg loginErrorMsg) {
            Logger.d("onLoginFailed code = " + loginErrorMsg.getCode() + " , msg = " + loginErrorMsg.getErrorMsg() );
            // Every failure is reported as -1 whatever the SDK's code is; the code and message are
            // only logged.
            callback.onLoginFail(-1);
        }

        @Override
        public void onInitSuccess(String s, boolean b) {
            Logger.d("onInitSuccess");
            // Both SDK arguments are ignored; the game gets status 0 and a fixed message.
            callback.initOnFinish(0,"SDK初始化成功");
        }

        @Override
        public void onInitFaild(String s) {
            Logger.d("onInitFaild msg = " + s);
            callback.initOnFinish(-1,"SDK初始化失败");
        }

        @Override
        public void onPaySuccessCallback(PaySuccessInfo paySuccessInfo) {
            Logger.d("onPaySuccessCallback");
            // Pay results carry only a status, 0 here and -2 on failure, and the failure details
            // are only logged.
            callback.onPayFinish(0);
        }

        @Override
        public void onPayFaildCallback(PayFaildInfo payFaildInfo) {
            Logger.d("onPayFaildCallback code = " + payFaildInfo.getCode() + " , msg = " + payFaildInfo.getMsg());
            callback.onPayFinish(-2);
        }

        @Override
        public void onExit(String s) {
            Logger.d("onExit msg : " + s);
            // Status 4 is the exit sync; before any roleLogin or roleCreate it sends blank fields,
            // so a null roleData is never read.
            syncRoleInfo(4,roleData);//退出游戏
            // The exit sync is sent before the game is told to close; onCancleExit answers -1
            // instead.
            callback.exitViewOnFinish(0,"退出游戏");
        }

        @Override
        public void onCancleExit(String s) {
            Logger.d("onCancleExit msg : " + s);
            callback.exitViewOnFinish(-1,"继续游戏");
        }

        @Override
        public void onCreatedOrder(CreatOrderInfo createOrderInfo) {
            // Nothing is forwarded for order creation; the game learns the outcome from the pay
            // callbacks.
            Logger.d("onCreatedOrder");
        }

        @Override
        public void onLogoutLogin() {
            Logger.d("onLogoutLogin");
            // Goes through the handler instead of calling the game directly, so loginRequired and
            // reloginOnFinish run on the handler's thread.
            handler.sendEmptyMessage(1000);
        }

        @Override
        public void onSwitchAccountSuccess(LogincallBack logincallBack) {
            // Only logged; no game callback fires on a switch success here.
            Logger.d("onSwitchAccountSuccess");

        }

        @Override
        public void onGameSwitchAccount() {
            Logger.d("onGameSwitchAccount");
            // Restarts login with the stored activity and loginInfo, which also clears
            // loginRequired.
            login(activity,loginInfo);
        }
    };
    /**
     * Stores the callback before init registers the listener, since SDK events call it; onCreate
     * is forwarded to the SDK before init.
     */
    @Override
    public void init(Activity activity, KKKGameInitInfo info, ImplCallback callback) {
        this.activity=activity;
        this.callback=callback;
        Logger.d("JFSDK onCreate");
        JFSDK.getInstance().onCreate(activity);
        JFSDK.getInstance().init(activity,sdkListener,false);

    }

    /**
     * Only opens the SDK login; the outcome comes through onLoginSuccess or onLoginFailed.
     */
    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity=activity;
        this.loginInfo=loginInfo;
        loginRequired = false;
        JFSDK.getInstance().doLogin(activity);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.loginInfo=loginInfo;
        Logger.d("reLogin");
        // After an SDK-side logout a fresh doLogin runs through login; otherwise the SDK's
        // switchAccount flow opens, and the stored activity is not updated on that path.
        if(loginRequired) {
            login(activity, loginInfo);
        }else{
            JFSDK.getInstance().switchAccount(activity);
        }
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo info) {
        this.activity=activity;
        // The amount is divided by 100.00f and passed as a string; an amount of 648 becomes 6.48f
        // and the string "6.48". Results arrive through onPaySuccessCallback or
        // onPayFaildCallback.
        JFSDK.getInstance().showPay(activity,
                info.getProductName(),//商品名称
                info.getDes(),//商品描述
                String.valueOf(info.getAmount()/100.00f),//订单总额
                info.getServerId(),
                info.getRoleId(),
                info.getCallBackInfo(),//自定义参数（透传）
                info.getOrderId());//自定义订单号

    }

    /**
     * Returns true after asking the SDK to start its exit flow; the player's choice comes back
     * through onExit or onCancleExit.
     */
    @Override
    public boolean showExitView(Activity activity) {
        this.activity=activity;
        JFSDK.getInstance().exitLogin(activity);
        return true;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isRealName) {


    }
    /**
     * Builds a seven-key map and sends it with the status code, which this class's callers set as
     * 1 create, 2 login, 3 level-up and 4 exit. Experience and attach are always blank, and when
     * no role has been reported every value is blank and data is not touched, so it may be null.
     */
    private void syncRoleInfo(int status,KKKGameRoleData data){//角色未上报时传空值
        HashMap userInfo = new HashMap();
        if(roleReported){
            userInfo.put("level", data.getRoleLevel());//角色等级
            userInfo.put("roleName", data.getRoleName()); //角色名称
            userInfo.put("roleId", data.getRoleId());//角色ID
            userInfo.put("experience", "");// 角色经验
            userInfo.put("attach", "");//自定义参数
            userInfo.put("serverName", data.getServerName());//服务器名称
            userInfo.put("serverId", data.getServerId());//服务器ID
        }else{
            userInfo.put("level", "");//角色等级
            userInfo.put("roleName", ""); //角色名称
            userInfo.put("roleId", "");//角色ID
            userInfo.put("experience", "");// 角色经验
            userInfo.put("attach", "");//自定义参数
            userInfo.put("serverName", "");//服务器名称
            userInfo.put("serverId", "");//服务器ID
        }
        JFSDK.getInstance().syncInfo(userInfo,status);

    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        this.activity=activity;
        // Caching the role and setting roleReported lets the later exit sync send this role's
        // fields.
        this.roleData=roleData;
        this.roleReported=true;
        syncRoleInfo(2,roleData);

    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        this.activity=activity;
        this.roleData=roleData;
        this.roleReported=true;
        syncRoleInfo(1,roleData);

    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.activity=activity;
        this.roleData=roleData;
        syncRoleInfo(3,roleData);
    }



    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "4.0.1";
    }

    @Override
    public String getChannelName() {
        return "juefeng";
    }

    /**
     * Each lifecycle hook refreshes the stored activity and forwards the same event to JFSDK.
     */
    @Override
    public void onDestroy(Activity activity) {
        this.activity=activity;
        JFSDK.getInstance().onDestroy(activity);

    }

    @Override
    public void onStart(Activity activity) {
        this.activity=activity;
        JFSDK.getInstance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity=activity;
        JFSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        this.activity=activity;
        JFSDK.getInstance().onResume(activity);


    }

    @Override
    public void onPause(Activity activity) {
        this.activity=activity;
        JFSDK.getInstance().onPause(activity);


    }

    @Override
    public void onStop(Activity activity) {
        this.activity=activity;
        JFSDK.getInstance().onStop(activity);


    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity=activity;
        JFSDK.getInstance().onActivityResult(activity,requestCode,resultCode, data);
    }


    @Override
    public void onNewIntent(Activity activity,Intent data) {
        this.activity=activity;
        JFSDK.getInstance().onNewIntent(activity,data);
    }

    /**
     * Application-level hooks: the SDK gets the application and its application context here, and
     * only the base context in attachBaseContext.
     */
    @Override
    public void initGamesApi(Application application) {
        JFSDK.getInstance().appOnCreate(application,application.getApplicationContext());
    }

    @Override
    public void attachBaseContext(Application application,Context base) {
        JFSDK.getInstance().appAttachBaseContext(base);
    }
}
