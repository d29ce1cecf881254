/*
 * Bridges the Weibo game SDK to CommonInterface. Each call passes a fresh SinaGameCallBack, whose
 * integer result code is translated into the ImplCallback saved by init. init reports success
 * synchronously right after WeiboGameSDKAPI.init and does not wait for any SDK init result. On
 * login success the user's suid, appkey, device id and token are packed into JSON, stored in the
 * shared CommonBackLoginInfo and marked as checked before the game is notified. reLogin is a
 * logout followed by the ordinary login flow, and the role, float and destroy hooks only record
 * the activity.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.weibo.game.sdk.WeiboGameSDKAPI;
import com.weibo.game.sdk.callback.SinaGameCallBack;
import com.weibo.game.sdk.callback.SinaUser;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaChannel implements CommonInterface {
    /**
     * Filled on login success; suid and userName are passed as the first two arguments of
     * onLoginSuccess.
     */
    private String suid;
    private String userName;

    protected ImplCallback callback;
    /**
     * Latest Activity from any entry point; the login callback reads it through SinaChannel.this.
     */
    private Activity activity;

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        WeiboGameSDKAPI.init(this.activity);
        // Success is reported as soon as the SDK init call returns; this method has no failure
        // path.
        callback.initOnFinish(0, "初始化成功");
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        WeiboGameSDKAPI.login(this.activity, new SinaGameCallBack() {
            @Override
            public void onResult(int i, Object msg) {
                // msg is cast to SinaUser only for code 1. Error and cancel both report the same
                // failure code -1, so the game cannot tell them apart, and unlisted codes produce
                // no callback.
                switch (i) {
                    case 0: // 开始登录
                        Logger.d("login start,msg = " + msg.toString());
                        break;
                    case 1: // 成功
                        SinaUser user = ((SinaUser) msg);
                        Logger.d("user = " + user.toString());
                        suid = user.getSuid();
                        userName = user.getUserName();
                        Logger.d("sdkuid = " + suid);
                        JSONObject data = new JSONObject();
                        try {
                            data.put("suid", suid);
                            MetaDataUtil.getSinaGameAppkey(SinaChannel.this.activity).replace("sina_", "");
                            data.put("appkey", user.getAppKey());
                            data.put("deviceid", user.getDeviceId());
                            data.put("token", user.getToken());
                            // Session data is stored in the shared holder and flagged as checked
                            // before onLoginSuccess fires, so code reacting to that success
                            // already sees it.
                            CommonBackLoginInfo.getInstance().setSessionData(data);
                            CommonBackLoginInfo.getInstance().hasCheck = true;
                            // If any put throws, the catch skips this call, and the game receives
                            // neither success nor failure.
                            callback.onLoginSuccess(suid, userName, data, null, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case 2: // 失败
                        Logger.d("login error,msg = " + msg.toString());
                        callback.onLoginFail(-1);
                        break;
                    case 3: // 取消
                        Logger.d("login cancel,msg = " + msg.toString());
                        callback.onLoginFail(-1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        // The amount is passed without any division, the product name fills two consecutive
        // arguments, and callBackInfo goes through as extra data.
        WeiboGameSDKAPI.pay(this.activity,
                chargeInfo.getAmount(),
                chargeInfo.getProductName(),
                chargeInfo.getProductName(),
                chargeInfo.getCallBackInfo(), new SinaGameCallBack() {
            @Override
            public void onResult(int i, Object msg) {
                // Only code 1 reports success (0); error, cancel and timeout all report -2, code 0
                // only logs, and other codes send nothing.
                switch (i) {
                    case 0: // 开始支付
                        Logger.d("pay start,msg = " + msg.toString());
                        break;
                    case 1: // 成功
                        callback.onPayFinish(0);
                        break;
                    case 2: // 失败
                        Logger.d("pay error,msg = " + msg.toString());
                        callback.onPayFinish(-2);
                        break;
                    case 3: // 取消
                        Logger.d("pay cancel,msg = " + msg.toString());
                        callback.onPayFinish(-2);
                        break;
                    case 4: // 超时
                        Logger.d("pay time out,msg = " + msg.toString());
                        callback.onPayFinish(-2);
                        break;
                }
            }
        });
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        WeiboGameSDKAPI.exit(this.activity,
                new SinaGameCallBack() {

                    @Override
                    public void onResult(int i, Object o) {
                        // Only code 1 means quit (0); code 3 and every other code report continue
                        // (-1), so the game always gets an exit result.
                        switch (i) {
                            case 1: // 退出游戏
                                Log.i("commonsdk", "*********************  退出游戏");
                                callback.exitViewOnFinish(0, "退出游戏");
                                break;
                            case 3: // 继续游戏
                                Log.i("commonsdk", "*********************  继续游戏");
                                callback.exitViewOnFinish(-1, "继续游戏");
                                break;
                            default:
                                Log.i("commonsdk", "*********************  继续游戏");
                                callback.exitViewOnFinish(-1, "继续游戏");
                                break;

                        }
                    }

                });
        // Returning true tells the caller that the SDK's own exit dialog makes the decision.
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
        // Logout is requested and login starts at once, without waiting for any logout result.
        WeiboGameSDKAPI.logout(this.activity);
        login(this.activity, info);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        // This channel has no float button or lifecycle handling.
        this.activity = activity;

    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleInfo) {
        this.activity = activity;

    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleInfo) {
        this.activity = activity;

    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleInfo) {
        this.activity = activity;

    }

    @Override
    public String getUserId() {
        // Reads the shared login holder rather than suid.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "1.4.4.180118";
    }

    @Override
    public String getChannelName() {
        return "sina";
    }

    // 代表该渠道是否有自定义退出界面，如果有的话就true，没有的话就false
    @Override
    public boolean hasExitView() {
        return true;
    }
}
