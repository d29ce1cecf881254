/*
 * Adapts a channel SDK to the shared CommonInterface contract. init builds an SDKInitInfo that
 * carries a single sdkListener and an orientation flag. The other entry points (login, charge,
 * exit, role create) hand request objects to the SDK, and every result comes back later through
 * that listener into the ImplCallback saved by init, so init must run before anything else. The
 * listener sets userId on login success, and controlFlow reads it to decide whether the float
 * button may be toggled. reLogin sets isGameRelogin so that the next logout callback is treated as
 * game-driven rather than as coming from the float ball.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.sdklm.entity.CallbackInfo;
import com.sdklm.entity.GameRoleInfo;
import com.sdklm.entity.SDKInitInfo;
import com.sdklm.entity.SDKLoginInfo;
import com.sdklm.entity.SDKPaymentInfo;
import com.sdklm.listener.OnSDKListener;
import com.sdklm.shoumeng.sdk.app.GameApplication;
import com.sdklm.shoumeng.sdk.game.ShouMengSDKManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手盟渠道实现IApplication，在initGamesApi()中调用GameApplication.init(application)
 */
public class ShouMengChannel implements CommonInterface, IApplication {
    /**
     * Latest Activity from any entry point; the listener's onLogin reads it to fetch the SDK
     * manager when it shows the float button.
     */
    private Activity activity;
    /**
     * Assigned only in init; controlFlow and onDestroy dereference it, so both depend on init
     * having run first.
     */
    private ShouMengSDKManager sdkManager;
    private ImplCallback callback;
    /**
     * Null until the first successful onLogin; controlFlow relies on this null check to skip float
     * button calls before login.
     */
    private String userId;
    private String sdkUserId;
    /**
     * True from reLogin's logout request until the next successful onLogout, which lets onLogout
     * tell a game-requested logout from one started on the float ball.
     */
    private boolean isGameRelogin;

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        sdkManager = ShouMengSDKManager.getInstance(this.activity);
        SDKInitInfo info = new SDKInitInfo();
        info.setContext(this.activity);
        info.setDebug(false);
        // This listener is the only path for init, login, pay, logout and exit results.
        info.setSdkListener(sdkListener);

        JSONObject extJson = new JSONObject();
        try {
            // Orientation travels as a JSON ext string; a landscape game sends
            // {"sdkIslandspace":true}.
            if (initInfo.isLandScape()) {
                extJson.put("sdkIslandspace", true);
            } else {
                extJson.put("sdkIslandspace", false);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        info.setExtStr(extJson.toString());
        // The outcome arrives later in sdkListener.onInit, not as a return value.
        sdkManager.sdkInit(info);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        SDKLoginInfo info = new SDKLoginInfo();
        info.setActivity(activity);
        // The loginInfo argument is not forwarded; the result arrives in onLogin.
        ShouMengSDKManager.getInstance(activity).sdkLogin(info);
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        SDKPaymentInfo info = new SDKPaymentInfo();
        info.setCpOrderId(chargeInfo.getOrderId());
        info.setGameGold(chargeInfo.getProductName());
        // Integer division by 100: an amount of 600 gives 6, and 650 also gives 6.
        info.setMoney(chargeInfo.getAmount() / 100);
        info.setRate(chargeInfo.getRate());
        // A zero amount selects pay type 0; any other value, negative included, selects type 1.
        if (chargeInfo.getAmount() == 0) {
            info.setPayType(0);
        } else {
            info.setPayType(1);
        }
        info.setProductName(chargeInfo.getProductName());
        info.setRoleId(chargeInfo.getRoleId());
        info.setRoleName(chargeInfo.getRoleName());

        JSONObject extJson = new JSONObject();
        try {
            // The server id is sent only inside the ext JSON string, not through a dedicated
            // field.
            extJson.put("serverId", chargeInfo.getServerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        info.setExtStr(extJson.toString());

        // The outcome arrives in sdkListener.onPay.
        ShouMengSDKManager.getInstance(activity).sdkPay(info);
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Returning true tells the caller that the channel shows its own exit dialog; the player's
        // choice comes back through onExit.
        ShouMengSDKManager.getInstance(activity).exit();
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
    public void reLogin(Activity activity, SdkLoginInfo info) {
        this.activity = activity;
        Logger.d("reLogin···");
        // The flag must be set before the logout so that a successful onLogout clears it instead
        // of reporting a float-ball account switch; login then starts a fresh session whose result
        // goes to onLogin.
        isGameRelogin = true;
        ShouMengSDKManager.getInstance(activity).sdkLogout();
        login(activity, info);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        this.activity = activity;
        // Float button calls are skipped until a login has set userId, while the resume and pause
        // calls below run regardless.
        if (userId != null) {
            if (isShow) {
                ShouMengSDKManager.getInstance(activity).sdkFloat(true);
            } else {
                ShouMengSDKManager.getInstance(activity).sdkFloat(false);
            }
        }
        if (isShow) {
            sdkManager.onSdkResume(activity);
        } else {
            sdkManager.onSdkPause(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        // Relies on sdkManager from init; calling this before init throws a NullPointerException.
        sdkManager.sdkDestroy();

    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleInfo) {
        this.activity = activity;
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleInfo) {
        this.activity = activity;
        // Only creation time, role name and server id are reported; roleLogin and roleLevelUpdate
        // send nothing to the SDK.
        GameRoleInfo info = new GameRoleInfo();
        info.setCreationTime(roleInfo.getRoleCTime());
        info.setRoleName(roleInfo.getRoleName());
        info.setServerId(roleInfo.getServerId());
        ShouMengSDKManager.getInstance(activity).sdkRoleInfo(info);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleInfo) {
        this.activity = activity;
    }

    @Override
    public String getUserId() {
        // Reads the shared login holder, not the userId field set in onLogin.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "2.8.7";
    }

    @Override
    public String getChannelName() {
        return "shoumeng";
    }

    // 代表该渠道是否有自定义退出界面，如果有的话就true，没有的话就false
    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void initGamesApi(Application application) {
        // Runs from the Application through IApplication, ahead of the Activity-level init.
        GameApplication.init(application);
    }

    @Override
    public void attachBaseContext(Application application, Context base) {

    }

    /**
     * A single listener is shared by every SDK call, and each callback maps the SDK state code
     * onto ImplCallback result codes.
     */
    private OnSDKListener sdkListener = new OnSDKListener() {

        @Override
        public void onPay(int stateCode) {
            // State 0 maps to pay result 0, and every other code maps to -2.
            switch (stateCode) {
                case 0:
                    callback.onPayFinish(0);
                    break;

                default:
                    callback.onPayFinish(-2);
                    break;
            }
        }

        @Override
        public void onLogout(int stateCode) {
            Logger.d("isGameLogout = " + isGameRelogin + " , onLogout code = " + stateCode);
            // Non-zero logout codes are ignored and produce no callback.
            if (stateCode == 0) {
                // A logout requested by the game is consumed silently because reLogin starts login
                // itself; any other successful logout came from the float ball, so the game is
                // told to relogin with code 0.
                if (isGameRelogin) {
                    Logger.d("on game logout success");
                    isGameRelogin = false;
                } else {
                    Logger.d("on float ball logout success");
                    //浮标上点击切换账号接口
                    callback.reloginOnFinish(0,"浮标切换账号");
                }
            }
        }

        /**
         * 登录结果
         *
         * @param stateCode 0：登录成功
         *                  其他：登录失败
         */
        @Override
        public void onLogin(CallbackInfo info, int stateCode) {
            switch (stateCode) {
                case 0:
                    // userId and sdkUserId receive the same value; setting userId also enables
                    // float button control in controlFlow.
                    userId = info.getUserId();
                    sdkUserId = userId;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("user_id", info.getUserId());
                        jsonObject.put("login_account", info.getUserAccount());
                        jsonObject.put("session_id", info.getTokenInfo());
                        // The game receives user_id, login_account, session_id taken from the
                        // token info, and platform_api_version as the number 2.
                        jsonObject.put("platform_api_version", 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onLoginSuccess(userId, sdkUserId,jsonObject,null,null);
                    // 登录成功后弹出浮动按钮
                    ShouMengSDKManager.getInstance(activity).sdkFloat(true);
                    break;

                default:
                    // Any non-zero state reports failure code -1.
                    callback.onLoginFail(-1);
                    break;
            }
        }

        @Override
        public void onInit(int stateCode) {
            // 0 reports success and any other code reports -1.
            if (stateCode == 0) {
                callback.initOnFinish(0, "初始化成功");
            } else {
                callback.initOnFinish(-1, "初始化失败,获取参数失败");
            }
        }

        /**
         * 退出操作回调的结果
         *
         * @param stateCode 0：游戏退出
         *                  201：继续游戏
         */
        @Override
        public void onExit(int stateCode) {
            // Codes other than 0 and 201 produce no exit callback at all.
            if (stateCode == 0) {
                callback.exitViewOnFinish(0, "游戏退出");
            } else if (201 == stateCode) {
                callback.exitViewOnFinish(-1, "继续游戏");
            }
        }
    };
}
