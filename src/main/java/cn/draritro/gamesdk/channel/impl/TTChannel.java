/*
 * Adapts the game-facing channel interfaces to the channel SDK singleton reached through
 * TTSDKV2.getInstance(). init starts the SDK and registers its logout listener. login packs the
 * SDK session data into JSON for the shared ImplCallback. getOrderId fetches an order token that
 * charge later sends with the payment. Account switching is a two-step handshake between reLogin
 * and the logout listener, coordinated through the pendingLogin and reloginReady flags. Role
 * events go through submitRoleInfo, and the lifecycle methods forward to the SDK while keeping the
 * activity field current.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.Utils;

import com.wett.cooperation.container.SdkCallback;
import com.wett.cooperation.container.TTSDKV2;
import com.wett.cooperation.container.bean.GameInfo;
import com.wett.cooperation.container.bean.PayInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TTChannel implements CommonInterface, IActivityCycle, IApplication, IOrder {
    /**
     * Most recently seen Activity; nearly every method overwrites it, and the logout listener,
     * submitRoleInfo and getOrderId read it because they have no activity argument of their own.
     */
    private Activity activity;
    /**
     * Assigned only in init; every SDK result is reported through it, so login, charge or
     * getOrderId called before init find it null.
     */
    ImplCallback callback;
    /**
     * Token from the ext_channel_resp object of the last getOrderId response, sent by charge as
     * the payment's ts value; it is reset to an empty string when the response is missing or
     * empty, and keeps its earlier value when a response carries no token.
     */
    private String orderToken = "";
    /**
     * Set by reLogin when it must log out first; the logout listener clears it and starts a fresh
     * login instead of reporting a relogin.
     */
    boolean pendingLogin = false;
    /**
     * Set when a logout arrives without reLogin having asked for it; the next reLogin then logs in
     * directly without another logout.
     */
    boolean reloginReady = false;

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, final ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;

        boolean landscape = initInfo.isLandScape();
        // 2 横屏, 1 竖屏
        int versionType = landscape ? 2 : 1;
        // GameInfo is passed to the SDK with no fields set.
        GameInfo gameInfo = new GameInfo();

        // The init result arrives asynchronously; code 0 is success, and any other code reports -1
        // to initOnFinish.
        TTSDKV2.getInstance().init(activity, gameInfo, false, versionType, new SdkCallback<String>() {
            @Override
            protected boolean onResult(int resultCode, String success) {
                // On success, onCreate and the logout listener are set up before initOnFinish, so
                // the listener is already registered when the game learns init succeeded.
                if (resultCode == 0) {
                    //初始化成功
                    TTSDKV2.getInstance().onCreate(TTChannel.this.activity);
                    //切换登陆逻辑
                    TTSDKV2.getInstance().setLogoutListener(new SdkCallback<String>() {
                        @Override
                        protected boolean onResult(int resultCode, String success) {
                            if (resultCode == 0) {
                                Logger.d("logout成功");
                                // Trace: reLogin with reloginReady false sets pendingLogin and
                                // calls logout; this listener then sees pendingLogin true, clears
                                // it and calls login, so the game gets onLoginSuccess or
                                // onLoginFail rather than reloginOnFinish.
                                if (pendingLogin) {
                                    pendingLogin = false;
                                    Logger.d("doing login");
                                    login(TTChannel.this.activity,  null);
                                } else {
                                    // A logout not started by reLogin is reported to the game as a
                                    // relogin, and reloginReady lets the following reLogin skip
                                    // the logout because the SDK is already logged out.
                                    reloginReady = true;
                                    callback.reloginOnFinish(0, "切换账号");
                                }
                            } else {
                                // A failed logout leaves both flags unchanged, so a pending
                                // reLogin still triggers login on the next successful logout.
                                Logger.d("logout失败");
                            }
                            return false;
                        }
                    });
                    callback.initOnFinish(0, "初始化成功");
                } else {
                    //初始化失败
                    callback.initOnFinish(-1, "初始化失败");
                }
                return false;
            }
        });
    }

    @Override
    public void login(Activity activity,  SdkLoginInfo sdkLoginInfo) {
        TTSDKV2.getInstance().login(activity, "TT", new SdkCallback<String>() {
            @Override
            protected boolean onResult(int resultCode, String success) {
                // On code 0, the uid, game id and session are read back from the SDK singleton,
                // packed under the keys uid, gameId and sid, and passed with an empty user name;
                // any other code reports -1 to onLoginFail.
                if (resultCode == 0) {
                    String gameId = TTSDKV2.getInstance().getGameId();
                    String uid = TTSDKV2.getInstance().getUid();
                    String session = TTSDKV2.getInstance().getSession();
                    JSONObject map = new JSONObject();
                    try {
                        map.put("uid", uid);
                        map.put("gameId", gameId);
                        map.put("sid", session);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onLoginSuccess(uid, "", map, null, null);
                } else {
                    callback.onLoginFail(-1);
                }
                return false;
            }
        });

    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo info) {
        this.activity = activity;
        // The amount is divided by 100f, so 600 becomes a fee of 6.0; getOrderId uses the same
        // conversion, so both requests agree.
        PayInfo payInfo = new PayInfo();
        payInfo.setRoleId(info.getRoleId());
        payInfo.setRoleName(info.getRoleName());
        payInfo.setBody(Utils.getDes(info));
        payInfo.setCpFee(info.getAmount() / 100f);
        payInfo.setCpTradeNo(info.getOrderId());
        // A non-numeric server id throws NumberFormatException here, which is not caught, so pay
        // is never reached.
        payInfo.setServerId(Integer.parseInt(info.getServerId()));
        payInfo.setServerName(info.getServerName());
        payInfo.setExInfo(info.getCallBackInfo());
        payInfo.setSubject(info.getProductName());
        payInfo.setPayMethod("ALL");
        payInfo.setChargeDate(System.currentTimeMillis());
        // getOrderId must have stored this order's token first; otherwise an empty or earlier
        // token is sent.
        payInfo.setTs(orderToken);

        TTSDKV2.getInstance().pay(activity, payInfo, new SdkCallback<String>() {
            @Override
            protected boolean onResult(int resultCode, String success) {
                // Code 0 reports 0 to onPayFinish, and every other code reports -2.
                if (resultCode == 0) {
                    //支付成功
                    callback.onPayFinish(0);
                } else {
                    //支付失败
                    callback.onPayFinish(-2);
                }
                return true;
            }
        });

    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;

        // If a logout already happened outside reLogin, log in at once; otherwise log out first
        // and let the logout listener start the login.
        if (reloginReady) {
            reloginReady = false;
            login(activity,  null);
        } else {
            pendingLogin = true;
            TTSDKV2.getInstance().logout(activity);
        }

    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Exit goes through uninit: code 0 reports 0 (quit) and other codes report 2 (keep
        // playing); the method returns true at once, before that result arrives.
        TTSDKV2.getInstance().uninit(activity, new SdkCallback<String>() {
            @Override
            protected boolean onResult(int resultCode, String data) {
                //SDK退出
                if (resultCode == 0) {
                    callback.exitViewOnFinish(0, "退出游戏");
                } else {
                    callback.exitViewOnFinish(2, "继续游戏");
                }
                return false;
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
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean show) {
        this.activity = activity;
        if (TTSDKV2.getInstance().isLogin()) {  //当前帐号登录的时候才能显示浮点同理 隐藏
            if (show) {
                TTSDKV2.getInstance().showFloatView(activity);
            } else {
                TTSDKV2.getInstance().hideFloatView(activity);
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        TTSDKV2.getInstance().onDestroy(activity);
    }

    @Override
    public void roleLogin(Activity activity, final KKKGameRoleData roleData) {
        this.activity = activity;
        // submitRoleInfo runs on a new thread that prepares a Looper and then stays in Looper.loop
        // after the submit returns; roleCreate and roleLevelUpdate instead submit on the caller's
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Looper.prepare();
                submitRoleInfo("enter", roleData);
                Looper.loop();
            }
        }).start();
    }

    /**
     * sceneId is "enter", "create" or "upgrade" depending on the caller; scene, zone, balance, VIP
     * and party are sent twice, as a JSON extras string and, where numeric, as parsed arguments.
     */
    private void submitRoleInfo(String sceneId, KKKGameRoleData roleData) {
        Map map = new HashMap();
        map.put("scene_Id", sceneId);
        map.put("zoneId", roleData.getServerId());
        map.put("balance", roleData.getUserMoney());
        map.put("Vip", roleData.getVipLevel());
        map.put("partyName", roleData.getPartyName());
        String extrasParams = new JSONObject(map).toString();
        // A non-numeric server id, role level, VIP level or power throws NumberFormatException,
        // which is caught and printed, so that role event is not submitted at all.
        try {
            TTSDKV2.getInstance().submitGameRoleInfo(activity,
                    sceneId, Integer.parseInt(roleData.getServerId()), roleData.getServerName(),
                    roleData.getRoleId(), roleData.getRoleName(), Integer.parseInt(roleData.getRoleLevel()),
                    Integer.parseInt(roleData.getVipLevel()), Long.parseLong(roleData.getPower()),
                    extrasParams);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOrderId(Activity activity, final KKKGameChargeInfo chargeInfo, final IRequestCallback requestCallback) {
        try {
            JSONObject object = new JSONObject();
            object.put("body", Utils.getDes(chargeInfo));
            object.put("cpFee", chargeInfo.getAmount() / 100f);
            // The app id is read with this.activity, the activity stored by an earlier call, not
            // the activity argument.
            object.put("gameId", MetaDataUtil.getAppId(this.activity));
            object.put("roleId", chargeInfo.getRoleId());
            object.put("roleName", chargeInfo.getRoleName());
            object.put("serverId", chargeInfo.getServerId());
            object.put("serverName", chargeInfo.getServerName());
            object.put("subject", chargeInfo.getProductName());
            object.put("userId", getUserId());

            // callback.getOrderId performs the request; the wrapper below updates orderToken and
            // chargeInfo before handing the same result on to requestCallback.
            callback.getOrderId(object, chargeInfo, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo result) {
                    // A null result or empty data clears the token and the order id and marks the
                    // charge state false.
                    if (result == null || TextUtils.isEmpty(result.data)) {
                        orderToken = "";
                        chargeInfo.setOrderId("");
                        chargeInfo.setState(false);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result.data);
                            // The presence of ext_channel_resp alone sets the state to true, even
                            // when it holds no token.
                            if (jsonObject.has("ext_channel_resp")) {
                                chargeInfo.setState(true);
                                JSONObject channelResp = jsonObject.getJSONObject("ext_channel_resp");
                                if (channelResp.has("token")) {
                                    orderToken = channelResp.getString("token");
                                }
                            } else {
                                chargeInfo.setState(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    // requestCallback receives the unmodified result in every branch.
                    requestCallback.onResponse(result);
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "3.4-V612-C10";
    }

    @Override
    public String getChannelName() {
        return "tt";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void initGamesApi(Application application) {
        TTSDKV2.getInstance().prepare(application);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {

    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        // Unlike roleLogin, this submits on the calling thread.
        submitRoleInfo("create", roleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        submitRoleInfo("upgrade", roleData);
    }

    /**
     * Each lifecycle callback refreshes the activity field and forwards to the SDK's method of the
     * same name.
     */
    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
        TTSDKV2.getInstance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        TTSDKV2.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        TTSDKV2.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        TTSDKV2.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        TTSDKV2.getInstance().onStop(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        TTSDKV2.getInstance().onActivityResult(activity, requestCode, resultCode, data);

    }

    @Override
    public void onNewIntent(Activity activity, Intent data) {
        this.activity = activity;
        // The SDK receives only the intent, not the activity.
        TTSDKV2.getInstance().onNewIntent(data);
    }
}
