/*
 * Adapts the Shiyue channel SDK (Syyx) to the game's common channel interface and
 * activity-lifecycle hooks, and can also forward events to the Toutiao TeaAgent tracking library.
 * init must run first. It stores the callback, reads tracking parameters from metadata, builds the
 * shared LoginInfo with the screen orientation and starts the SDK, which reports its init result
 * back through the callback. login, charge, role submissions and exit then call Syyx and turn its
 * listener results into ImplCallback calls, taking the account id from the SDK's static AppConfig.
 * The touTiaoEnabled flag set in init gates every tracking call in the later methods.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.shiyue.game.common.ApiListenerInfo;
import com.shiyue.game.common.ExitListener;
import com.shiyue.game.common.InitListener;
import com.shiyue.game.common.LoginMessageInfo;
import com.shiyue.game.common.RegisterMessage;
import com.shiyue.game.common.Syyx;
import com.shiyue.game.common.UserApiListenerInfo;
import com.shiyue.game.config.AppConfig;
import com.shiyue.game.pay.SjyxPaymentInfo;
import com.shiyue.game.user.LoginInfo;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 仕悦游戏 shiyue
 */
public class ShiyueChannel implements CommonInterface, IActivityCycle {

    /**
     * Replaced by init and by onRestart, onResume and onPause with the activity each of them
     * receives.
     */
    private Activity activity;

    private static final String TAG = null;

    private boolean debug = false;

    /**
     * Receives every init, login, pay and exit result; it is set only in init, so later methods
     * rely on init having run first.
     */
    private ImplCallback callback;

    /**
     * Built in init and reused by each login call; its orientation is fixed once, at init time,
     * from the game's landscape setting.
     */
    private LoginInfo loginInfo;

    private String appName;
    private String appAid;
    private String channelName;
    /**
     * Read once from metadata in init; it is false when no parameters exist, and then no TeaAgent
     * or EventUtils call is made anywhere in the class.
     */
    private boolean touTiaoEnabled;

    @Override
    public void init(Activity activity, KKKGameInitInfo gameInitInfo, ImplCallback callback) {
        this.activity = activity;

        this.callback = callback;

        // 今日头条事件追踪
        String[] params = MetaDataUtil.getTouTiaoEventTrackingParams(activity);
        // When metadata yields an array, it must hold at least four entries (name, aid, channel,
        // enabled flag), or the index reads below throw.
        if (params != null) {
            appName = params[0];
            appAid = params[1];
            channelName = params[2];
            Logger.d("params[3] = " + params[3]);
            // Boolean.parseBoolean gives true only for "true" in any letter case; any other text,
            // including null, gives false.
            touTiaoEnabled = Boolean.parseBoolean(params[3]);
            Logger.d("AppLog.init() toutiaoAppName = " + appName + ",toutiaoAid = " + appAid
                    + ",toutiaoAid = " + channelName + ",isSyToutiao = "+touTiaoEnabled);
        } else {
            touTiaoEnabled = false;
        }
        //init info
        loginInfo = new LoginInfo();
        // The game learns the init outcome only through this listener: initSuccess reports code 0
        // and initFail reports code -1, while the real-name callbacks are ignored.
        Syyx.initInterface(activity, activity.getApplication(), false,
                new InitListener() {

                    @Override
                    public void realNameSuccess(int arg0) {

                    }

                    @Override
                    public void realNameFail(int arg0) {

                    }

                    @Override
                    public void initSuccess(String reslut) {
                        Logger.d("SDK初始化成功:" + reslut);
                        callback.initOnFinish(0, "初始化成功");
                    }

                    @Override
                    public void initFail(String msg) {
                        Logger.d("SDK初始化失败:" + msg);
                        callback.initOnFinish(-1, "初始化失败");
                    }
                });
        //设置游戏屏幕方向
        if (gameInitInfo.isLandScape()) {
            Logger.d("landscape");
            // The orientation must be set before login hands loginInfo to the SDK, so it is
            // written here during init.
            loginInfo.setOritation("landscape");
        } else {
            Logger.d("isportrait");
            loginInfo.setOritation("isportrait");
        }
        Logger.d(loginInfo.toString());
        Syyx.applicationInit(activity);
        Syyx.setUserListener(new UserApiListenerInfo() {
            // 退出游戏中心
            @Override
            public void onLogout(Object obj) {
                super.onLogout(obj);
                Logger.d("onLogout");
            }
        });
        // 今日头条事件追踪
        if (touTiaoEnabled) {
            // appAid must be a decimal integer, or Integer.parseInt throws NumberFormatException
            // and aborts init after the SDK has already been started.
            TeaAgent.init(TeaConfigBuilder.create(activity).setAppName(appName)
                    .setChannel(channelName).setAid(Integer.parseInt(appAid)).createTeaConfig());
            Logger.d("AppLog.setRegister(cell phone register)");
        }
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        // Requires init to have run, since loginInfo is null before then; a null obj from the SDK
        // produces no callback at all.
        Syyx.login(activity, loginInfo, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj != null) {
                    LoginMessageInfo msgInfo = (LoginMessageInfo) obj;
                    String result = msgInfo.getResult();
                    String msg = msgInfo.getMessage();
                    String username = msgInfo.getUserName();
                    // The uid comes from the SDK's static AppConfig.Account_id, not from the login
                    // message, so it is whatever value the SDK has stored there.
                    String uid = AppConfig.Account_id;
                    String timeStamp = msgInfo.getTimestamp();
                    String tick = msgInfo.getToken();
                    Logger.d("登录结果：" + result + "|msg:" + msg + "|username:" + username + "|uid:"
                            + uid + "|timeStamp:" + timeStamp);
                    Logger.d("tick" + tick);
                    // Only the exact string "success" counts as a successful login; any other
                    // result, including null, reports failure with code -1.
                    if ("success".equals(result)) {
                        // 生成二次校验所需的数据
                        JSONObject extBuilder = new JSONObject();
                        // The verification payload holds ts, account and tick; if a put fails, the
                        // exception is only printed and the possibly partial object is still
                        // passed to onLoginSuccess.
                        try {
                            extBuilder.put("ts", timeStamp);
                            extBuilder.put("account", uid);
                            extBuilder.put("tick", tick);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 提供用户名和校验数据，用于登陆
                        callback.onLoginSuccess(uid, "", extBuilder, null, null);
                    } else {
                        callback.onLoginFail(-1);
                    }
                    // Runs after either outcome, so the tracking user id is set to uid whether or
                    // not the login succeeded.
                    if (touTiaoEnabled) {
                        // 今日头条事件追踪
                        TeaAgent.setUserUniqueID(uid);
                        Logger.d("AppLog.setUserUniqueID()");
                    }
                }
            }

            @Override
            public void onRegistFail(String arg0) {
                super.onRegistFail(arg0);
            }

            // 今日头条事件追踪
            @Override
            public void onRegistSucces(Object obj) {
                if (touTiaoEnabled) {
                    // The cast assumes the SDK passes a RegisterMessage; its register method is
                    // reported to Toutiao tracking as a successful registration.
                    RegisterMessage registerMessage = (RegisterMessage) obj;
                    Logger.d("onRegistSucces  result = " + registerMessage.getResult() +
                            " method =" + registerMessage.getRegisterMethod());
                    EventUtils.setRegister(registerMessage.getRegisterMethod(), true);
                    Logger.d("AppLog.setRegister(account register)");
                }
                super.onRegistSucces(obj);
            }
        });
    }


    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargInfo) {
        // 获取参数
        SjyxPaymentInfo info = new SjyxPaymentInfo();
        info.setExtraInfo(chargInfo.getCallBackInfo());
        info.setServerId(chargInfo.getServerId());
        // The amount is divided by 100 as a float and sent as text, so 600 becomes "6.0" and 1999
        // becomes "19.99".
        info.setAmount(String.valueOf((chargInfo.getAmount()) / 100f));
        info.setSubject(chargInfo.getDes());
        info.setNotifyUrl(chargInfo.getChannelNotifyUrl());
        info.setProductId(chargInfo.getProductId());
        info.setRoleid(chargInfo.getRoleId());
        info.setAccountId(AppConfig.Account_id);
        Syyx.payment(activity, info, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // Only a non-null success result reaches the callback, with code 0; no other
                // payment outcome is forwarded from this listener.
                if (obj != null) {
                    Logger.d("充值成功:" + obj.toString());
                    callback.onPayFinish(0);
                }
            }
        });
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        if (touTiaoEnabled) {
            // Clears the tracking user id so that the next login success sets it afresh.
            TeaAgent.setUserUniqueID(null);
        }
        login(activity, sdkLoginInfo);
    }

    @Override
    public boolean showExitView(Activity activity) {
        Syyx.exit(activity, new ExitListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void ExitSuccess(String arg0) {
                // Only the argument "exit" triggers shutdown. The callback and the AppConfig flags
                // are set first, because System.exit ends the process immediately.
                if ("exit".equals(arg0)) {
                    callback.exitViewOnFinish(0, "退出游戏");
                    AppConfig.IsLogin = 3;
                    AppConfig.IfService = 3;
                    System.exit(0);
                }
            }

            @Override
            public void fail(String arg0) {

            }
        });
        // Returns true on every call, reporting that the SDK exit dialog handles the exit, which
        // matches hasExitView.
        return true;
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        // 没有个人中心返回 false
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isFlow) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Tears down the activity-level SDK state before the application-level state started by
        // applicationInit in init.
        Syyx.onDestroy(activity);
        Syyx.applicationDestroy(activity);
    }

    /**
     * Builds the role map the SDK expects and passes dataType through unchanged; roleCreate,
     * roleLogin and roleLevelUpdate pass 301, 302 and 303 respectively.
     */
    private void submitRoleData(Activity activity, int dataType, KKKGameRoleData roleData) {
        // 参数
        HashMap roleInfo = new HashMap<>();
        roleInfo.put("role_name", roleData.getRoleName());
        roleInfo.put("role_id", roleData.getRoleId());
        roleInfo.put("account", AppConfig.Account_id);
        roleInfo.put("role_level", roleData.getRoleLevel());
        roleInfo.put("srv_id", roleData.getServerId());
        roleInfo.put("srv_name", roleData.getServerName());
        Syyx.setExtData(activity, roleInfo, dataType);
    }

    @Override
    public String getUserId() {
        // Reads the SDK's static account id, the same value used as uid at login and as the
        // account in payments and role data.
        return AppConfig.Account_id;
    }

    @Override
    public String getChannelVersion() {
        return "1.3.0";
    }

    @Override
    public String getChannelName() {
        return "shiyue";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }


    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
        submitRoleData(activity, 302, kkkGameRoleData);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        submitRoleData(activity, 301, kkkGameRoleData);
        Logger.d( "角色创建");
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        submitRoleData(activity, 303, kkkGameRoleData);
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        Syyx.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        // Toutiao session tracking follows the SDK's resume and pause calls only when tracking was
        // enabled in init.
        if (touTiaoEnabled) {
            TeaAgent.onResume(activity);
            Logger.d("AppLog.onResume()");
        }
        Syyx.onResume(activity);

    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        if (touTiaoEnabled) {
            TeaAgent.onPause(activity);
            Logger.d("AppLog.onPause()");
        }
        Syyx.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Syyx.onstop(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Syyx.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        // Only the intent is forwarded; the SDK call takes no activity argument.
        Syyx.onNewIntent(intent);
    }


}
