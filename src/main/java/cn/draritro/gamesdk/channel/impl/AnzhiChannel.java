/*
 * Adapts a channel SDK to the game's common SDK interface. init reads the app id and key from
 * manifest metadata, starts the SDK singleton and registers one callback that routes every SDK
 * event code to the ImplCallback. Login, pay and exit requests go out to the SDK, and their
 * results come back later through that callback rather than as return values. init must therefore
 * run before any other method, because sdk and the keys are set only there. Most entry points
 * overwrite the activity field, and the pop handler and login thread read it.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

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
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;

import com.anzhi.sdk.middle.manage.AnzhiSDK;
import com.anzhi.sdk.middle.manage.CPInfo;
import com.anzhi.sdk.middle.manage.GameCallBack;
import com.anzhi.sdk.middle.util.Base64;
import com.anzhi.sdk.middle.util.MD5;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AnzhiChannel implements CommonInterface, IActivityCycle {

    /**
     * Set in init; every result from the SDK callback is forwarded through it.
     */
    ImplCallback callback;

    private Activity activity;

    /**
     * Holds AnzhiSDK.getInstance() and stays null until init runs; login, exitGame, controlFlow
     * and onDestroy use it directly.
     */
    private AnzhiSDK sdk;
    /**
     * Besides being passed to the SDK, appId serves as the triple DES key for payments, and its
     * MD5 goes with each pay call.
     */
    private String appId;
    private String appKey;

    @Override
    public void init(Activity activity, KKKGameInitInfo kkkgameInitInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        appId = MetaDataUtil.getAppIdSting(activity);
        appKey = MetaDataUtil.getAppkey(activity);

        CPInfo info = new CPInfo();
        info.setAppKey(appKey);
        info.setSecret(appId);
        info.setChannel("AnZhi");
        info.setGameName(PhoneInfoUtil.getAppName(this.activity));
        sdk = AnzhiSDK.getInstance();
        // The what code selects the event: 0 login result, 1 account switch, 2 pay result, 3 init
        // done, 4 exit reported with 0, 5 reported with -1, 6 pay reported as -2. Any other code
        // is ignored.
        sdk.init(activity, appKey, appId, new GameCallBack() {

            @Override
            public void callBack(int what, String result) {
                Logger.d("code: " + what + ", result: " + result);
                switch (what) {
                    case 0:
                        try {
                            // If the result is not valid JSON, the exception is printed and
                            // nothing reaches the callback.
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            // Only code 200 counts as success; any other code, or a missing one
                            // (optInt gives 0), reports onLoginFail(-1).
                            if (code == 200) {
                                final String cpToken = jsonObject.optString("cptoken");
                                final String deviceId = jsonObject.optString("deviceId");
                                // Looper.prepare gives this worker thread a message queue. The
                                // closing Looper.loop blocks, so the thread keeps running after
                                // the login callback.
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        Looper.prepare();
                                        JSONObject extraInfoJSONObject = new JSONObject();
                                        try {
                                            extraInfoJSONObject.put("appkey", appKey);
                                            extraInfoJSONObject.put("cptoken", cpToken);
                                            extraInfoJSONObject.put("deviceId", deviceId);
                                            extraInfoJSONObject.put("platform_api_version", 2);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // User id and token are passed empty; the login data
                                        // travels in the extra JSON. If a put failed, that JSON
                                        // holds only the keys added before the failure.
                                        callback.onLoginSuccess("", "", extraInfoJSONObject, null, null);
                                        sdk.addPop(AnzhiChannel.this.activity);
                                        // popHandler is bound to the Looper of the thread that
                                        // built this object, so setPopVisible runs there rather
                                        // than on this worker thread.
                                        popHandler.sendEmptyMessage(1);
                                        Looper.loop();
                                    }
                                }).start();
                            } else {
                                String codeDesc = jsonObject.optString("codeDesc");
                                AnzhiChannel.this.callback.onLoginFail(-1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        AnzhiChannel.this.callback.reloginOnFinish(0, "\u7528\u6237\u5207\u6362\u8d26\u53f7");
                        break;
                    case 2:
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int payStatus = jsonObject.optInt("payStatus");
                            // payStatus 1 maps to 0. Every other value maps to -2, including a
                            // missing field, which optInt reads as 0. An unparsable result reports
                            // nothing.
                            if (payStatus == 1) {
                                AnzhiChannel.this.callback.onPayFinish(0);
                            } else if (payStatus == 2) {
                                AnzhiChannel.this.callback.onPayFinish(-2);
                            } else {
                                AnzhiChannel.this.callback.onPayFinish(-2);
                            }
                        } catch (JSONException e) {
                            break;
                        }
                        break;
                    case 3:
                        AnzhiChannel.this.callback.initOnFinish(0, "\u521d\u59cb\u5316\u6210\u529f");
                        break;
                    case 4:
                        AnzhiChannel.this.callback.exitViewOnFinish(0, "\u6e38\u620f\u9000\u51fa");
                        break;
                    case 5:
                        AnzhiChannel.this.callback.exitViewOnFinish(-1, "\u7ee7\u7eed\u6e38\u620f");
                        break;
                    case 6:
                        AnzhiChannel.this.callback.onPayFinish(-2);
                        break;
                }
            }
        });
    }

    // Shows the floating pop on the main thread once login has finished.
    private Handler popHandler = new Handler() {
        // msg.what is not checked, so any message makes the pop visible.
        @Override
        public void handleMessage(Message msg) {
            sdk.setPopVisible(activity, true);
        }
    };

    @Override
    public void login(Activity activity, SdkLoginInfo mkkkSdkLoginInfo) {
        this.activity = activity;
        // The outcome is not returned here; it arrives in the init callback as code 0.
        sdk.login(activity);
    }


    @Override
    public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        this.activity = activity;
        pay2(activity, kkkGameChargeInfo);

    }

    /**
     * The order JSON is encrypted with appId as the key and sent along with the MD5 of appId. The
     * result comes back through callback code 2 or 6.
     */
    protected void pay2(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        String chargeJson = buildChargeJson(kkkGameChargeInfo);
        String encryptDes = encryptDes(chargeJson, appId);
        AnzhiSDK.getInstance().pay(encryptDes, MD5.encodeToString(appId));
    }

    /**
     * A failed put is printed, and the JSON is returned with only the fields added before it.
     */
    private String buildChargeJson(KKKGameChargeInfo kkkGameChargeInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cpOrderId", kkkGameChargeInfo.getOrderId());
            // Order time is in seconds, so 12,345 ms becomes 12.
            jsonObject.put("cpOrderTime", System.currentTimeMillis() / 1000L);
            jsonObject.put("amount", kkkGameChargeInfo.getAmount());
            jsonObject.put("cpCustomInfo", kkkGameChargeInfo.getCallBackInfo());
            // Each order is sent as a single item with a fixed product code of 0.
            jsonObject.put("productCount", 1);
            jsonObject.put("productName", kkkGameChargeInfo.getProductName());
            jsonObject.put("productCode", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;

        // Returns true at once; the player's choice comes back later as callback code 4 or 5.
        sdk.exitGame(activity);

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
    public void reLogin(Activity activity, SdkLoginInfo kkkSdkLoginInfo) {
        Log.e("commonsdk", "reLogin");
        this.activity = activity;
        login(activity, kkkSdkLoginInfo);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return true;
    }

    @Override
    public void controlFlow(Activity activity, boolean b) {
        // true forwards a resume to the SDK, false a pause; onResume and onPause below do nothing
        // themselves.
        if (b) {
            sdk.onResumeInvoked();
        } else {
            sdk.onPauseInvoked();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // The pop is hidden before the SDK is told to destroy.
        sdk.setPopVisible(activity, false);
        sdk.onDestoryInvoked();
    }

    @Override
    public void roleLogin(Activity activity, final KKKGameRoleData data) {
        // Role data is sent only once a user id is known; TextUtils.isEmpty treats null and ""
        // alike, so either value skips the report.
        if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Uses the same prepare/loop pattern as the login thread, so this thread also
                    // stays alive after sending.
                    Looper.prepare();
                    String subGameInfo = buildRoleJson(data);
                    sdk.subGameInfo(subGameInfo);
                    Looper.loop();
                }
            }).start();
        }
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData data) {

    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {

    }

    /**
     * Role fields map onto the SDK's keys, such as server name to gameArea and role name to
     * userRole. Exceptions are swallowed, so a partial object may be returned.
     */
    private String buildRoleJson(KKKGameRoleData data) {
        JSONObject object = new JSONObject();
        try {
            object.put("gameArea", data.getServerName());
            object.put("gameAreaId", data.getServerId());
            object.put("gameLevel", data.getRoleLevel());
            object.put("roleId", data.getRoleId());
            object.put("userRole", data.getRoleName());
        } catch (Exception e) {

        }
        return object.toString();
    }

    /**
     * Uses DESede with the provider's default mode and padding, with the key bytes taken exactly
     * as given. Any exception is printed and null is returned.
     */
    public static final byte[] desEncryptBytes(byte[] keyBytes, byte[] src) {
        byte[] result = null;
        try {
            Key key = new SecretKeySpec(keyBytes, "DESede");
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            result = cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The arguments are swapped when passed on, because encryptDesBase64 takes the key first. For
     * example, encryptDes(json, appId) calls encryptDesBase64(appId, json, "UTF-8").
     */
    public static final String encryptDes(String passString, String keyString) {
        String b_desc = null;
        try {
            b_desc = encryptDesBase64(keyString, passString, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b_desc;
    }

    public static final String encryptDesBase64(String key, String desc,
                                                String charsetName) {
        String enc_str = null;
        try {
            // The key bytes come from the platform default charset, while the data uses
            // charsetName. Any failure, including a null from desEncryptBytes, leaves the result
            // null.
            enc_str = Base64.encodeToString(desEncryptBytes(key.getBytes(), desc.getBytes(charsetName)));
        } catch (Exception e) {

        }
        return enc_str;
    }

    @Override
    public void onStart(Activity activity) {
        // Only start, stop and new-intent are forwarded from the lifecycle methods; resume and
        // pause reach the SDK through controlFlow.
        AnzhiSDK.getInstance().onStartInvoked();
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
        AnzhiSDK.getInstance().onStopInvoked();
    }


    @Override
    public void onActivityResult(Activity activity, int i, int i1, Intent intent) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        AnzhiSDK.getInstance().onNewIntentInvoked(intent);
    }

    @Override
    public String getUserId() {
        // Read from the shared CommonBackLoginInfo singleton, which this class never writes, so it
        // stays empty until something else fills it after login.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "4.3.1.7";
    }

    @Override
    public String getChannelName() {
        return "anzhi";
    }

    @Override
    public boolean hasExitView() {
        // Always true, matching showExitView, which hands the exit prompt to the SDK and reports
        // the choice through the callback.
        return true;
    }
}
