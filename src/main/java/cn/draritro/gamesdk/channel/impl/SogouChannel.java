/*
 * Connects the Sogou game platform to CommonInterface. init builds the platform from app id, key
 * and name read from metadata, reports the init result through its listener, and precomputes float
 * button coordinates from the configured screen location. Each successful login or account switch
 * goes through onUserLogin, which packs session JSON for the game. The first time only, it also
 * creates and shows a float menu whose own switch-user listener re-enters onUserLogin with the
 * change-user flag. Payments divide the fen amount down to yuan and route every result through one
 * shared listener, and onDestroy hides the float menu and terminates the platform.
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
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.tools.DensityUtils;

import com.sogou.gamecenter.sdk.SogouGamePlatform;
import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.bean.v2.PayParam;
import com.sogou.gamecenter.sdk.listener.InitCallbackListener;
import com.sogou.gamecenter.sdk.listener.LoginCallbackListener;
import com.sogou.gamecenter.sdk.listener.OnExitListener;
import com.sogou.gamecenter.sdk.listener.PayCallbackListener;
import com.sogou.gamecenter.sdk.listener.SwitchUserListener;
import com.sogou.gamecenter.sdk.views.FloatMenu;

import org.json.JSONException;
import org.json.JSONObject;

public class SogouChannel implements CommonInterface {
    private Activity activity;
    private String userId;
    private FloatMenu floatMenu;
    /**
     * Starts as the bare instance and is replaced in init by the configured one; login, pay, exit
     * and switchUser use whichever is current.
     */
    private SogouGamePlatform platform = SogouGamePlatform.getInstance();
    protected ImplCallback callback;
    /**
     * Read from metadata in init and also sent to the game as the gid string.
     */
    int appId;// 游戏ID
    /**
     * Both coordinates stay 0 until init runs computeFloatPosition, and they are applied only when
     * the float menu is first created.
     */
    int floatX = 0;
    int floatY = 0;

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        appId = MetaDataUtil.getAppId(this.activity);
        String appName = PhoneInfoUtil.getAppName(activity);
        String appkey = MetaDataUtil.getAppkey(activity);
        // The init result arrives through the listener; both failure paths report -1, whatever
        // code and message the SDK gives.
        platform = SogouGamePlatform.getInstance(new SogouGamePlatform.Builder()
                .appKey(appkey)
                .appName(appName)
                .attachContext(this.activity)
                .gid(appId)
                .developMode(false)
                .initListener(new InitCallbackListener() {
                    @Override
                    public void initSuccess() {
                        SogouChannel.this.callback.initOnFinish(0, "初始化成功");
                    }

                    @Override
                    public void initFail(int i, String s) {
                        SogouChannel.this.callback.initOnFinish(-1, "初始化失败,获取参数失败");
                    }
                }).build());
        // Coordinates are computed here but read only later, when the float menu is created after
        // login.
        computeFloatPosition(activity, initInfo); // 根据悬浮窗位置计算浮标坐标
    }

    /**
     * Picks x from 0, hw[0]/2 or hw[0] and y from 0, hw[1]/2 or hw[1]. With hw = {1080, 1920},
     * location 4 gives x=1080, y=960, and location 6 gives x=540, y=0; any value outside 0-7
     * leaves (0, 0).
     */
    private void computeFloatPosition(Activity activity, KKKGameInitInfo initInfo) {
        int[] hw = DensityUtils.getHeigthAndWidth(activity);
        int x = 0;
        int y = 0;
        switch (initInfo.getLocation()) {
            case 0:
                x = 0;
                y = 0;
                break;
            case 1:
                x = 0;
                y = hw[1] / 2;
                break;
            case 2:
                x = 0;
                y = hw[1];
                break;
            case 3:
                x = hw[0];
                y = 0;
                break;
            case 4:
                x = hw[0];
                y = hw[1] / 2;
                break;
            case 5:
                x = hw[0];
                y = hw[1];
                break;
            case 6:
                x = hw[0] / 2;
                y = 0;
                break;
            case 7:
                x = hw[0] / 2;
                y = hw[1];
                break;
        }
        floatX = x;
        floatY = y;
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        platform.login(this.activity, new LoginCallbackListener() {
            @Override
            public void loginSuccess(int i, UserInfo userInfo) {
                // userId must be set before onUserLogin runs, because that method reads the field.
                userId = "" + String.valueOf(userInfo.getUserId());
                onUserLogin(userInfo, false); // 执行SDK登录后步骤
            }

            @Override
            public void loginFail(int i, String s) {
                callback.onLoginFail(-1);
            }
        });
    }

    /**
     * isChangeUser is true only when called from the float menu's switch listener; it sets the
     * shared change-user flag and passes "1" as the fourth onLoginSuccess argument.
     */
    private void onUserLogin(UserInfo userInfo, boolean isChangeUser) {
        JSONObject data = new JSONObject();
        try {
            data.put("gid", "" + appId);
            data.put("user_id", userId);
            data.put("session_key", userInfo.getSessionKey());
            // gid and platform_api_version are sent as strings, for example "2".
            data.put("platform_api_version", "2");
            if (isChangeUser) {
                CommonBackLoginInfo.getInstance().isChangeUser = isChangeUser;
                callback.onLoginSuccess(userId, userId, data, "1", null);
            } else {
                callback.onLoginSuccess(userId, userId, data, null, null);
            }

            // 添加浮标
            if (floatMenu == null) {
                // The float menu is created once per instance, and later logins and switches reuse
                // it, so the position and switch listener set on the first login stay in place.
                floatMenu = platform.createFloatMenu(this.activity, true);
                floatMenu.setParamsXY(floatX, floatY);
                floatMenu.setSwitchUserListener(new SwitchUserListener() {
                    @Override
                    public void switchSuccess(int i, UserInfo userInfo) {
                        Log.i("123", "switchSuccess");
                        // userId is updated before onUserLogin so that the JSON carries the new
                        // id; the relogin notice with code 4 reaches the game before the login
                        // success.
                        userId = "" + String.valueOf(userInfo.getUserId());
                        callback.reloginOnFinish(4, "切换账号成功");
                        onUserLogin(userInfo, true);
                    }

                    @Override
                    public void switchFail(int i, String s) {
                        Log.i("123", "switchFail");
                        // A failed switch is reported to the game as a login failure.
                        callback.onLoginFail(-1);

                    }
                });

                floatMenu.show();
                Logger.d("显示浮标  mFloatMenu = " + floatMenu);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        if (chargeInfo.getAmount() == 0) {
            startPay(true, chargeInfo); // 0元支付
        } else {
            startPay(false, chargeInfo); // 正常支付
        }
    }

    /**
     * Reads the activity field rather than a parameter, so charge must set it first.
     */
    public void startPay(boolean isFree, KKKGameChargeInfo chargeInfo) {
        // With an amount of 600 and chargeMount 60, mount is 6.0 and the rate is 10.0; setAmount
        // uses integer division, so 650 also gives 6.
        float mount = chargeInfo.getAmount() / 100.0f; // 分转元
        PayParam payV2param = new PayParam.Builder().setCurrency(chargeInfo.getProductName()).
                setRate(chargeInfo.getChargeMount() / mount).setProductName(chargeInfo.getProductName()).
                setAmount(chargeInfo.getAmount() / 100).
                setAppData(chargeInfo.getCallBackInfo()).
                setAppModes(false).build();

        // Results arrive in payCallbackListener.
        platform.pay(activity, payV2param, payCallbackListener);
    }

    /**
     * Shared by all payments: success reports 0, and every failure reports -2.
     */
    private PayCallbackListener payCallbackListener = new PayCallbackListener() {
        @Override
        public void paySuccess(String orderID, String extend) {
            callback.onPayFinish(0);
        }

        @Override
        public void payFail(int resultCode, String orderID, String extend) {
            if (orderID != null) {
                callback.onPayFinish(-2);
            } else {
                callback.onPayFinish(-2);
            }
        }
    };

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Only completion is handled, and it reports exit code 0.
        platform.exit(new OnExitListener(activity) {
            @Override
            public void onCompleted() {
                callback.exitViewOnFinish(0, "游戏退出");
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
    public void reLogin(Activity activity, SdkLoginInfo info) {
        this.activity = activity;
        // A switch here goes through onUserLogin with isChangeUser false, so the game sees an
        // ordinary login; a failed switch reports a login failure.
        platform.switchUser(activity, new SwitchUserListener() {
            @Override
            public void switchSuccess(int i, UserInfo userInfo) {
                userId = "" + String.valueOf(userInfo.getUserId());
                onUserLogin(userInfo, false); // 执行SDK登录后步骤
            }

            @Override
            public void switchFail(int i, String s) {
                callback.onLoginFail(-1);
            }
        });

    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        // The float menu is shown once after login and is not toggled here.
        this.activity = activity;

    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        // The null check covers a destroy before any login, when no float menu has been created
        // yet.
        if (floatMenu != null) {
            floatMenu.hide();
        }
        if (platform != null) {
            platform.onTerminate();
        }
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
        // Reads the shared login holder, not the userId field.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "2.2.3";
    }

    @Override
    public String getChannelName() {
        return "sogou";
    }

    // 代表该渠道是否有自定义退出界面，如果有的话就true，没有的话就false
    @Override
    public boolean hasExitView() {
        return true;
    }


}
