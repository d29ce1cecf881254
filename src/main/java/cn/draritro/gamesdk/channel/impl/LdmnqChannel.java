/*
 * Adapts the LD game SDK, reached through the LdSdkManger singleton, to the common channel
 * interface and the activity lifecycle interface. init reads four values from metadata into LdInfo
 * and reports the SDK's init result through the ImplCallback, which every later result also goes
 * through, so init has to run first. login keeps uid, timestamp and sign from the SDK, then
 * checkIdCardThenLogin gathers birthday and adult status, verifying the ID card when needed,
 * before notifyLoginSuccess packs all five into the JSON passed on. Payment and exit relay SDK
 * result codes, and role events are sent from a short-lived worker thread with its own Looper.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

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
import cn.draritro.gamesdk.base.util.Utils;

import com.ld.sdk.LdGameInfo;
import com.ld.sdk.LdInfo;
import com.ld.sdk.LdPayInfo;
import com.ld.sdk.LdSdkManger;
import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;
import com.ld.sdk.account.api.VerifyIdCardListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LdmnqChannel implements CommonInterface, IActivityCycle {
    private Activity activity;
    private ImplCallback callback;
    private String channel;
    private String appSecret;
    private String gameId;
    private String sunChannel;
    /**
     * Login state filled by the login callback and the ID check, and read only by
     * notifyLoginSuccess; the empty-string defaults keep the JSON keys present before any login.
     */
    private String uid = "";
    private String timestamp = "";
    private String sign = "";
    private String birthday = "";
    private boolean isAdult = false;
    @Override
    public void init(Activity act, KKKGameInitInfo kkkGameInitInfo, ImplCallback callback) {
        this.activity = act;
        this.callback = callback;
        // The array is read by position: channel, sub channel, game id, app secret. A null array
        // reports failure to the game, but the SDK init below still runs with the fields left
        // unset.
        String[] infos = MetaDataUtil.getLeiDianParameter(act);
        if (infos != null) {
            channel = infos[0];
            sunChannel = infos[1];
            gameId = infos[2];
            appSecret = infos[3];
        } else {
            this.callback.initOnFinish(-1, "初始化失败");
        }

        LdInfo ldInfo = new LdInfo();
        ldInfo.channel = this.channel;
        ldInfo.sunChannel = this.sunChannel;
        ldInfo.gameId = this.gameId;
        ldInfo.appSecret = this.appSecret;
        Logger.d("GAME_ID: " + ldInfo.gameId + " CHANNEL: " + ldInfo.channel + " SUN_CHANNEL: " + ldInfo.sunChannel);
        // The result the game sees comes from this SDK callback: code 0 reports success and any
        // other code reports failure, so a game can receive two init results when the metadata was
        // missing.
        LdSdkManger.getInstance().init(act, ldInfo, new InitCallBack() {
            @Override
            public void callback(int code, String data) {
                Logger.d("初始化返回-" + "code:" + code + ",desc:" + data);
                if (code == 0) {
                    LdmnqChannel.this.callback.initOnFinish(0, "初始化成功");
                } else {
                    LdmnqChannel.this.callback.initOnFinish(-1, "初始化失败");
                }
            }
        });
    }


    @Override
    public void login(final Activity context, SdkLoginInfo kkkLoginCallBack) {
        this.activity = context;
        // Each login or relogin opens the SDK login view again; the result arrives in the callback
        // below.
        LdSdkManger.getInstance().showLoginView(context, new LoginCallBack() {
            @Override
            public void callback(int code, String uid, String timestamp, String sign, String desc) {
                Logger.d("登陆返回-" + "code:" + code + " uid: " + uid + " timestamp: " + timestamp + " sign: " + sign + " desc: " + desc);
                // The three values are stored before the code is checked, so a failed or
                // switch-account callback also overwrites what an earlier login stored.
                LdmnqChannel.this.uid = uid;
                // A missing timestamp is stored as an empty string, because org.json's put with a
                // null value drops the key and the login JSON would then lack timestamp. sign gets
                // no such treatment, so a null sign leaves that key out.
                if (TextUtils.isEmpty(timestamp)) {
                    LdmnqChannel.this.timestamp = "";
                } else {
                    LdmnqChannel.this.timestamp = timestamp;
                }
                LdmnqChannel.this.sign = sign;
                // Code 0 goes on to the identity check instead of reporting success directly, 1
                // reports a failed login, 2 tells the game the account was switched from the
                // floating button, and any other code is ignored.
                switch (code) {
                    case 0: {
                        checkIdCardThenLogin();
                        break;
                    }
                    case 1:
                        callback.onLoginFail(-1);
                        break;
                    case 2:
                        callback.reloginOnFinish(0,"浮标切换账号");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Finishes a successful SDK login by making sure the user is identity-verified. Birthday and
     * adult status are first taken from the SDK's current user info; a verified user is reported
     * at once, while others get the SDK's verification dialog, whose result replaces both values.
     */
    private void checkIdCardThenLogin() {
        isAdult = LdSdkManger.getInstance().getUserInfo().isAdult;
        birthday = LdSdkManger.getInstance().getUserInfo().birthday;
        if (LdSdkManger.getInstance().getUserInfo().isAuthenticated) {
            notifyLoginSuccess();
            return;
        }
        // 剩下的就是没有验证的用户直接弹窗验证
        LdSdkManger.getInstance().verifyIdCard(new VerifyIdCardListener() {
            @Override
            public void callback(boolean success, String birthday, boolean isAdult) {
                Logger.d("verifyIdCard isSuccess : " + success + " , birthday : " + birthday + " , isAdult : " + isAdult);
                // Only a successful verification lets the login through; a refused or failed one
                // is reported to the game as a failed login, even though the SDK login itself
                // succeeded.
                if (success) {
                    LdmnqChannel.this.birthday = birthday;
                    LdmnqChannel.this.isAdult = isAdult;
                    notifyLoginSuccess();
                } else {
                    callback.onLoginFail(-1);
                }
            }
        });
    }

    /**
     * Builds the login payload from the five stored fields, e.g.
     * {"uid":"123","timestamp":"","sign":"abc","birthday":"","isAdult":false}, and passes the SDK
     * uid as the user id with an empty second argument. If put throws, the exception is only
     * printed and the game gets no login result.
     */
    private void notifyLoginSuccess() {
        JSONObject loginResult = new JSONObject();
        try {
            loginResult.put("uid", uid);
            loginResult.put("timestamp", timestamp);
            loginResult.put("sign", sign);
            loginResult.put("birthday", birthday);
            loginResult.put("isAdult", isAdult);
            callback.onLoginSuccess(uid, "", loginResult, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void charge(final Activity context, KKKGameChargeInfo kkkGameChargeInfo) {
        this.activity = context;
        LdPayInfo payInfo = new LdPayInfo();
        payInfo.orderId = kkkGameChargeInfo.getOrderId();//订单ID
        // Sent as the decimal string of the amount, e.g. 600 becomes "600", with no unit
        // conversion.
        payInfo.amount = String.valueOf(kkkGameChargeInfo.getAmount());//单位:分
        payInfo.productId = kkkGameChargeInfo.getProductId();
        payInfo.productDesc = Utils.getDes(kkkGameChargeInfo);
        payInfo.productName = kkkGameChargeInfo.getProductName();
        payInfo.roleId = kkkGameChargeInfo.getRoleId();
        payInfo.roleName = kkkGameChargeInfo.getRoleName();
        payInfo.serverId = kkkGameChargeInfo.getServerId();
        payInfo.serverName = kkkGameChargeInfo.getServerName();
        LdSdkManger.getInstance().showChargeView(context, payInfo, new PayCallback() {
            @Override
            public void callback(int code, String orderID, String productDesc, String productName, String player) {
                // Only code 0 counts as paid; every other code, cancel included, is reported as
                // -2.
                if (code == 0) {
                    callback.onPayFinish(0);
                } else {
                    callback.onPayFinish(-2);
                }
            }
        });
    }

    @Override
    public void reLogin(final Activity context, SdkLoginInfo kkkLoginCallBack) {
        this.activity = context;
        // Relogin does no logout of its own and just opens the login view again.
        login(context, kkkLoginCallBack);
    }

    @Override
    public boolean showExitView(final Activity context) {
        // The SDK draws the exit dialog; only code 0 is relayed to the game, so closing the dialog
        // any other way produces no callback. The true return tells the caller that the channel
        // supplies the exit view, in line with hasExitView.
        LdSdkManger.getInstance().showExitView(context, new ExitCallBack() {
            @Override
            public void onFinish(int code, String msg) {
                Logger.d("onFinish : code = " + code + " , msg = " + msg);
                if (code == 0) {
                    callback.exitViewOnFinish(0, "退出游戏");
                }
            }
        });
        return true;
    }

    @Override
    public boolean getAdult(Activity context) {
        this.activity = context;
        // Always false here; the adult status from login only reaches the game inside the login
        // JSON.
        return false;
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public boolean showPersonView(Activity context) {
        this.activity = context;
        return false;
    }

    @Override
    public void controlFlow(Activity context, boolean isFlow) {
        this.activity = context;
        // true shows the SDK floating button, false hides it.
        if (isFlow) {
            LdSdkManger.getInstance().showFloatView(context);
        } else {
            LdSdkManger.getInstance().hideFlowView(context);
        }
    }

    @Override
    public void onDestroy(Activity context) {
        this.activity = context;
        LdSdkManger.getInstance().DoRelease(context);
    }

    @Override
    public void roleLogin(Activity context, KKKGameRoleData kkkGameRoleData) {
        this.activity = context;
        // Role login, creation and level-up all send the same enterGame report, with nothing
        // telling the three events apart.
        enterGameInBackground(context, kkkGameRoleData);
    }

    @Override
    public void roleCreate(Activity context, KKKGameRoleData kkkGameRoleData) {
        this.activity = context;
        enterGameInBackground(context, kkkGameRoleData);
    }

    @Override
    public void roleLevelUpdate(Activity context, KKKGameRoleData kkkGameRoleData) {
        this.activity = context;
        enterGameInBackground(context, kkkGameRoleData);
    }

    /**
     * Sends the role data to the SDK's enterGame from a new thread. Looper.prepare must come
     * before the call so that the thread has a message loop to receive on; Looper.loop then blocks
     * until the EntryCallback quits the looper, after which run returns and the thread ends. If
     * the callback never comes, the thread keeps looping.
     */
    private void enterGameInBackground(final Activity context, final KKKGameRoleData kkkGameRoleData) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 为该工作线程准备 Looper
                Looper.prepare();
                final Looper looper = Looper.myLooper();
                LdGameInfo loginGameInfo = new LdGameInfo();
                // The uid comes from the shared login info singleton rather than from the uid
                // field stored by this class's login callback.
                loginGameInfo.uid = getUserId();
                loginGameInfo.serverId = kkkGameRoleData.getServerId();
                loginGameInfo.serverName = kkkGameRoleData.getServerName();
                loginGameInfo.roleId = kkkGameRoleData.getRoleId();
                loginGameInfo.roleName = kkkGameRoleData.getRoleName();
                loginGameInfo.roleType = kkkGameRoleData.getProfession();
                loginGameInfo.level = kkkGameRoleData.getRoleLevel();
                loginGameInfo.money = "";//游戏货币
                loginGameInfo.partyName = kkkGameRoleData.getPartyName();
                LdSdkManger.getInstance().enterGame(context, loginGameInfo, new EntryCallback() {
                    @Override
                    public void callback(int code, String msg) {
                        Logger.d("code = " + code + " msg = " + msg);
                        looper.quit();
                    }
                });
                Looper.loop();
            }
        }).start();

    }

    @Override
    public String getUserId() {
        // Read from the process-wide CommonBackLoginInfo singleton, so the value depends on
        // whatever last set userId there.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "2.3.5-2";
    }

    @Override
    public String getChannelName() {
        return "ldmnq";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
    }

    @Override

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        this.activity = act;
    }

    @Override
    public void onNewIntent(Activity act, Intent intent) {
        this.activity = act;
    }
}
