/*
 * Connects the game to the HMS agent for login, real-name certification, payment and push. Init
 * reads three metadata values (app id, merchant id, RSA private key) and starts the HMS
 * connection. Login runs the HMS game login, then a certification check, and only after that
 * reports success. Charge builds a signed PayReq. Login and certification pass state through
 * shared fields: the login handler stores the user, startCertification opens an activity with
 * request code 3332, and onActivityResult re-runs the check for the stored user with secondCheck
 * true. The push token arrives on its own through onPushReceived and is copied into the login
 * payload only if it has already come in.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Constants;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.channel.entry.HuaweiPushRevicer;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.GetCertificationInfoHandler;
import com.huawei.android.hms.agent.game.handler.GetCertificationIntentHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.game.CertificateIntentResult;
import com.huawei.hms.support.api.game.PlayerCertificationInfo;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiSdkChannel implements CommonInterface, IActivityCycle, IApplication,
        HuaweiPushRevicer.PushCallback {

    /**
     * Last activity passed to init, login or charge; the certification intent is started from it
     * and the certification-error toast uses it.
     */
    private Activity activity;
    String appId;
    String cpId;
    /**
     * Base64 text of a PKCS#8 RSA private key, read from metadata and decoded again on every sign
     * call.
     */
    String privateKey;
    private Constants constants;
    /**
     * Written only by onPushReceived; null until a token broadcast arrives.
     */
    String pushToken;
    /**
     * User from the last authenticated login, kept so onActivityResult can re-run the
     * certification check after the certification page returns.
     */
    GameUserData user;
    ImplCallback callback;

    @Override
    public void init(final Activity activity, KKKGameInitInfo initInfo, final ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;

        // Kept for buildPayReq, which reads the merchant name from it.
        constants = initInfo.getConfig().getConstants();
        Logger.d("hms初始化");
        // The array is read as appId, cpId and privateKey at indices 0, 1 and 2; a null result
        // fails init with -1 and no connection is attempted.
        String[] metaData = MetaDataUtil.getHuaWeiHMS(this.activity);
        if (metaData == null){
            callback.initOnFinish(-1, "初始化失败，参数为空");
        }else {
            appId = metaData[0];
            cpId = metaData[1];
            privateKey = metaData[2];
            // Registered before connecting so onPushReceived can capture a token delivered after
            // getToken.
            HuaweiPushRevicer.registerPushCallback(this);

            HMSAgent.connect(activity, new ConnectHandler() {

                @Override
                public void onConnect(final int rst) {
                    // rst is only logged; the token request and update check run whatever the
                    // connect result is.
                    Logger.d("HMS connect end:" + rst);
                    // pushToken 获取
                    HMSAgent.Push.getToken(new GetTokenHandler() {
                        @Override
                        public void onResult(int rtnCode) {
                            Logger.d("HMS push get token: end code=" + rtnCode);
                        }
                    });

                    HMSAgent.checkUpdate(activity, new CheckUpdateHandler() {
                        @Override
                        public void onResult(int i) {

                        }
                    });

                }
            });
            // Success is reported as soon as connect is requested, without waiting for onConnect.
            callback.initOnFinish(0, "华为HMS初始化成功");
        }
    }

    @Override
    public void initGamesApi(Application application) {
        HMSAgent.init(application);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        Logger.d("华为HMS登录");

        // The result arrives in loginHandler, not here.
        HMSAgent.Game.login(loginHandler, 1);

    }

    /**
     * Routes HMS login results to handleLoginResult and reports an account switch as a relogin.
     */
    private LoginHandler loginHandler = new LoginHandler() {

        @Override
        public void onResult(int retCode, Object obj) {
            handleLoginResult(retCode, (GameUserData) obj);
        }

        @Override
        public void onChange() {
            Logger.d("game login: login changed!");
            // An account switch is reported as relogin code 0; no new HMS login is started here.
            callback.reloginOnFinish(0, "切换账号");
        }

        public void handleLoginResult(int retCode, GameUserData user) {
            // A nonzero retCode or a null user ends the login with onLoginFail(-1).
            if (retCode == 0 && user != null) {
                Logger.d("game login: onResult: retCode="
                        + retCode
                        + "  user="
                        + user.getDisplayName()
                        + "|"
                        + user.getPlayerId()
                        + "|"
                        + user.getIsAuth()
                        + "|"
                        + user.getPlayerLevel());
                // Only a user with isAuth 1 is stored and sent on to certification; with retCode 0
                // and any other isAuth value, no callback is made.
                if (user.getIsAuth() == 1) {
                    Logger.d("hms登录成功, 需要对账号进行验签");
                    Logger.d("hms登录结果: retCode="
                            + retCode + "  user=" + user.getDisplayName() + "|"
                            + user.getPlayerId() + "|" + user.getIsAuth() + "|"
                            + user.getPlayerLevel());
                    // Stored on the outer object, not in the handler, so the second check started
                    // from onActivityResult sees the same user.
                    HuaweiSdkChannel.this.user = user;
                    checkCertification(user, false);
                }

            } else {
                Logger.d("game login: onResult: retCode=" + retCode);
                callback.onLoginFail(-1);
            }
        }
    };

    // 登录成功
    private void notifyLoginSuccess(final GameUserData user, final int hasAdult) {
        // Builds the payload on a new thread that prepares its own Looper before the callback
        // runs, so code in the callback that needs a Looper can work there; Looper.loop then keeps
        // the thread running.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("appId", appId);
                    jsonObject.put("cpId", cpId);
                    jsonObject.put("ts", user.getTs());
                    jsonObject.put("playerId", user.getPlayerId());
                    jsonObject.put("playerLevel", user.getPlayerLevel());
                    jsonObject.put("playerSign", user.getGameAuthSign());
                    jsonObject.put("hasAdult", hasAdult);
                    // Fixed at 3 for every login payload.
                    jsonObject.put("platform_api_version", 3);

                    // 下面的参数字段类型:String
                    jsonObject.put("push_token", pushToken);
                    // The HMS playerId becomes the user id; the user name is left empty.
                    callback.onLoginSuccess(user.getPlayerId(), "", jsonObject, null, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Looper.loop();
            }
        }).start();
    }

    // 查询是否实名认证
    private void checkCertification(final GameUserData user, final boolean secondCheck) {
        Logger.d("HMS查询实名状态...");
        HMSAgent.Game.getCertificationInfo(new GetCertificationInfoHandler() {

            @Override
            public void onResult(int retCode, Object obj) {
                handleCertificationInfo(retCode, (PlayerCertificationInfo) obj);
            }

            public void handleCertificationInfo(int resultCode, PlayerCertificationInfo playerCertificationInfo) {
                Logger.d("HMS查询实名回调onResult");
                if (resultCode == 0 && playerCertificationInfo != null) {
                    // A result code of 0 alone is not enough; the status code inside the info must
                    // also be 0.
                    int result = playerCertificationInfo.getStatus().getStatusCode();
                    if (result == 0) {
                        int hasAdult = playerCertificationInfo.hasAdault();
                        Logger.d("实名状态:" + hasAdult);
                        // Example: first check returns -1, so startCertification runs. After the
                        // page returns, secondCheck is true, so login succeeds with hasAdult -1
                        // even if the user did not certify.
                        if (hasAdult == -1) {
                            // 未实名：首次查询时拉起实名认证，认证页面返回后的再次查询直接登录
                            if (secondCheck) {
                                notifyLoginSuccess(user, hasAdult);
                            } else {
                                startCertification();
                            }
                        } else {
                            notifyLoginSuccess(user, hasAdult);
                        }
                    } else {
                        Logger.d("getPlayerCertificationInfo result:" + result);
                        callback.onLoginFail(-1);
                    }
                } else if (resultCode == 7006 || resultCode == 7001) {
                    Logger.d("海外账户，直接进游戏");
                    notifyLoginSuccess(user, -1);
                }else{
                    Logger.d("getPlayerCertificationIntent resultCode:"
                            + resultCode);
                    // The raw result code is shown to the player before the login fails.
                    ToastUtil.toastInfo(activity, "getCertificationInfo code = " + resultCode);
                    callback.onLoginFail(-1);
                }
            }
        });
    }

    // 拉起实名认证
    private void startCertification() {
        Logger.d("HMS发起实名...");
        HMSAgent.Game.getCertificationIntent(getCertificationIntentHandler);
    }

    /**
     * On a good result it starts the certification activity. Any failure ends the login with
     * onLoginFail(-1), so no success is reported in that case.
     */
    private GetCertificationIntentHandler getCertificationIntentHandler = new GetCertificationIntentHandler() {

        @Override
        public void onResult(int retCode, Object obj) {
            handleCertificateIntent(retCode, (CertificateIntentResult) obj);
        }

        public void handleCertificateIntent(int resultCode, CertificateIntentResult certificationIntentResult) {
            if (resultCode == 0 && certificationIntentResult != null) {
                int result = certificationIntentResult.getStatus().getStatusCode();
                if (result == 0) {
                    Logger.d("GetCtfIntent success, Start intent");
                    Intent intent = certificationIntentResult.getCertificationIntent();
                    // 3332 must match the case in onActivityResult, or the second certification
                    // check never runs.
                    activity.startActivityForResult(intent, 3332);
                } else {
                    Logger.d("getPlayerCertificationIntent onResult:" + result);
                    callback.onLoginFail(-1);
                }
            } else {
                Logger.d("getPlayerCertificationIntent resultCode:"
                        + resultCode);
                callback.onLoginFail(-1);
            }
        }
    };


    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        // 支付参数的获取
        PayReq payReq = buildPayReq(chargeInfo);
        // Payment results arrive only through this handler and are forwarded as onPayFinish.
        HMSAgent.Pay.pay(payReq, new PayHandler() {

            @Override
            public void onResult(int retCode, Object obj) {
                handlePayResult(retCode, (PayResultInfo) obj);
            }

            public void handlePayResult(int retCode, PayResultInfo obj) {

                Logger.d("pay result code = " + retCode);
                // Only 0 is success. The three listed codes and every other code all report -1;
                // the listed ones just skip the extra log line.
                switch (retCode) {
                    // 支付成功
                    case 0:
                        callback.onPayFinish(0);
                        break;
                    // 支付失败
                    case -1005:
                    case 30005:
                    case 30002:
                        callback.onPayFinish(-1);
                        break;
                    default:
                        Logger.d("game pay: onResult: pay fail=" + retCode);
                        callback.onPayFinish(-1);
                }
            }

        });
    }

    private PayReq buildPayReq(KKKGameChargeInfo chargeInfo) {
        PayReq payReq = new PayReq();
        // Turns the amount from cents to a two-decimal string, e.g. 600 / 100 = 6 gives "6.00".
        DecimalFormat df = new DecimalFormat(".00");
        String money = df.format(chargeInfo.getAmount() / 100);
        payReq.productName = chargeInfo.getProductName();
        payReq.productDesc = Utils.getDes(chargeInfo);
        payReq.merchantId = this.cpId;
        payReq.applicationID = this.appId;
        payReq.amount = money;
        payReq.requestId = chargeInfo.getOrderId();
        payReq.country = "CN";
        payReq.currency = "CNY";
        payReq.sdkChannel = 1;
        payReq.urlVer = "2";
        payReq.merchantName = constants.huawei_company_name;
        payReq.serviceCatalog = "X6";
        payReq.extReserved = appId;
        // Signing has to come last, once the fields it reads are set. merchantName, serviceCatalog
        // and extReserved are not part of the signed content.
        payReq.sign = sign(toSignContent(payReq));
        return payReq;
    }

    /**
     * Collects the signed PayReq fields under fixed key names. Null or empty values drop out in
     * joinParams, and sdkChannel 1 becomes the text "1".
     */
    public String toSignContent(PayReq param) {
        Map<String, Object> temp = new HashMap<String, Object>();
        temp.put("merchantId", param.getMerchantId());
        temp.put("applicationID", param.getApplicationID());
        temp.put("productName", param.getProductName());
        temp.put("productDesc", param.getProductDesc());
        temp.put("requestId", param.getRequestId());
        temp.put("amount", param.getAmount());
        temp.put("partnerIDs", param.getPartnerIDs());

        temp.put("currency", param.getCurrency());
        temp.put("country", param.getCountry());

        temp.put("url", param.getUrl());
        temp.put("urlver", param.getUrlVer());
        temp.put("expireTime", param.getExpireTime());
        temp.put("sdkChannel", param.getSdkChannel());

        String content = joinParams(temp, false);
        return content;
    }

    /**
     * Joins entries as key=value pairs with "&", in sorted key order, with no URL encoding even
     * when urlEncode is true. Example: {b=2, a=1, c=""} gives "a=1&b=2" when urlEncode is false.
     * With urlEncode true the empty c stays in as "c=".
     */
    private String joinParams(Map<String, Object> params, boolean urlEncode) {
        StringBuilder sb = new StringBuilder();
        List<String> keys = new ArrayList<String>(params.keySet());
        // Sorting gives a stable order for signing, whatever order the HashMap iterates in.
        Collections.sort(keys);

        boolean first = true;
        int len = keys.size();
        for (int i = 0; i < len; i++) {
            String key = keys.get(i);
            Object value = params.get(key);
            String v = "";
            if (value == null) {
                v = "";
            } else if (value instanceof String) {
                v = (String) value;
            } else {
                v = String.valueOf(value);
            }
            // Empty values are dropped only when urlEncode is false, which is the only way
            // toSignContent calls this.
            if (!urlEncode && TextUtils.isEmpty(v)) {
                continue;
            }

            sb.append(first ? "" : "&").append(key).append("=").append(v);
            first = false;
        }
        return sb.toString();
    }

    private static final String RSA_ALGORITHM = "RSA";
    private static final String CHARSET_UTF8 = "UTF-8";
    private static final String SHA256WithRSA = "SHA256WithRSA";

    /**
     * Decodes the key, signs the UTF-8 bytes of content with SHA256withRSA and returns the
     * signature in Base64. Base64.DEFAULT adds line breaks to the output. Null content, or any of
     * the caught exceptions, gives a null result, and the exception is only logged.
     */
    public String sign(String content) {
        String strRet = null;
        if (content != null) {
            try {
                PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                        Base64.decode(privateKey, Base64.DEFAULT));
                KeyFactory keyf = KeyFactory.getInstance(RSA_ALGORITHM);
                PrivateKey priKey = keyf.generatePrivate(priPKCS8);
                Signature signature = Signature.getInstance(SHA256WithRSA);

                signature.initSign(priKey);
                signature.update(content.getBytes(CHARSET_UTF8));

                byte[] signed = signature.sign();

                strRet = Base64.encodeToString(signed, Base64.DEFAULT);
            } catch (NoSuchAlgorithmException e) {
                Log.e("commonsdk",
                        "sign NoSuchAlgorithmException");
            } catch (InvalidKeySpecException e) {
                Log.e("commonsdk",
                        "sign InvalidKeySpecException");
            } catch (InvalidKeyException e) {
                Log.e("commonsdk",
                        "sign InvalidKeyException");
            } catch (SignatureException e) {
                Log.e("commonsdk",
                        "sign SignatureException");
            } catch (UnsupportedEncodingException e) {
                Log.e("commonsdk",
                        "sign UnsupportedEncodingException");
            }
        }

        return strRet;
    }

    @Override
    public boolean showExitView(Activity activity) {
        return false;
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        // loginInfo is ignored; a relogin is the same HMS login again.
        login(activity, null);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    /**
     * Shows or hides the HMS floating window.
     */
    @Override
    public void controlFlow(Activity activity, boolean show) {
        if (show) {
            HMSAgent.Game.showFloatWindow(activity);
        } else {
            HMSAgent.Game.hideFloatWindow(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    /**
     * Saves role info to HMS on a new thread with its own Looper. The save callback quits that
     * Looper so the thread can end. The save is skipped when no user id is set yet or roleData is
     * null.
     */
    @Override
    public void roleLogin(final Activity activity, final KKKGameRoleData roleData) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                final Looper looper = Looper.myLooper();
                if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
                    if (roleData != null) {
                        GamePlayerInfo gamePlayerInfo = new GamePlayerInfo();

                        // Only server name, role level and role name are sent; the other role
                        // fields are not used.
                        gamePlayerInfo.area = roleData.getServerName();
                        gamePlayerInfo.rank = roleData.getRoleLevel();
                        gamePlayerInfo.role = roleData.getRoleName();
                        Logger.d("hms记录角色信息");
                        HMSAgent.Game.savePlayerInfo(gamePlayerInfo, new SaveInfoHandler() {

                            @Override
                            public void onResult(int rtnCode) {
                                Logger.d("game savePlayerInfo: onResult=" + rtnCode);
                                looper.quit();
                            }
                        });

                    }
                }
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {

    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {

    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "2.6.3.306";
    }

    @Override
    public String getChannelName() {
        return "huawei";
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only request 3332 is handled. resultCode is not checked, so the second check runs
        // whether the page was finished or cancelled.
        switch (requestCode) {
            case 3332:
                checkCertification(user, true);
                break;
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    /**
     * Handles two broadcast actions: one only logs its "log" extra, the other stores the token
     * kept for later login payloads.
     */
    @Override
    public void onPushReceived(Intent intent) {
        if (intent != null) {
            if ("action.updateUI".equals(intent.getAction())) {
                String log = intent.getStringExtra("log");
                Logger.d("HMS push log :" + log);
            } else if ("action.updateToken".equals(intent.getAction())) {
                // The token is read from an extra whose key is the same as the action name.
                pushToken = intent.getStringExtra("action.updateToken");
            }
        }
    }

    @Override
    public void attachBaseContext(Application application, Context base) {
    }

}
