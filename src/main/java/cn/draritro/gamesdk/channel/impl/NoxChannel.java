/*
 * Connects the game SDK's CommonInterface and activity lifecycle hooks to the NoxSDKPlatform
 * singleton. init reads the app id and key from manifest metadata and hands them to
 * NoxSDKPlatform.init. When the SDK calls back, it installs a logout listener and reports the init
 * result through the ImplCallback it stored. login, charge, reLogin and showExitView each start an
 * asynchronous SDK call, and each call's listener turns the SDK status code into a callback call.
 * callback and appId are assigned only in init, so init must run before any of those calls.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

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

import com.bignox.sdk.NoxSDKPlatform;
import com.bignox.sdk.export.entity.KSAppEntity;
import com.bignox.sdk.export.entity.KSConsumeEntity;
import com.bignox.sdk.export.entity.KSUserEntity;
import com.bignox.sdk.export.entity.KSUserRoleEntity;
import com.bignox.sdk.export.listener.NoxEvent;
import com.bignox.sdk.export.listener.OnConsumeListener;
import com.bignox.sdk.export.listener.OnExitListener;
import com.bignox.sdk.export.listener.OnInitListener;
import com.bignox.sdk.export.listener.OnLoginListener;
import com.bignox.sdk.export.listener.OnLogoutListener;

import org.json.JSONException;
import org.json.JSONObject;

public class NoxChannel implements CommonInterface, IActivityCycle {

    /**
     * Every method that receives an Activity overwrites this field. The exit dialog in
     * showExitView reads it when the SDK listener fires, so it holds whichever activity arrived
     * most recently.
     */
    private Activity activity;
    private ImplCallback callback;
    /**
     * Created once per channel instance and filled in by init, so a second init call reuses and
     * overwrites the same entity.
     */
    private KSAppEntity appEntity = new KSAppEntity();
    /**
     * Read again by charge to build the order's private info, not only by init.
     */
    private String appId;
    private String appKey;

    @Override
    public void init(Activity paramActivity, KKKGameInitInfo paramGameInitInfo, final ImplCallback callback) {
        this.activity = paramActivity;
        this.callback = callback;
        // Both values come from the app's manifest metadata through MetaDataUtil, so an unset
        // entry reaches the SDK as whatever MetaDataUtil returns for it.
        appId = MetaDataUtil.getAppIdSting(paramActivity);
        appKey = MetaDataUtil.getAppkey(paramActivity);
        Logger.d("APPID = " + appId);
        appEntity.setAppId(appId);
        appEntity.setAppKey(appKey);
        // Initialisation is asynchronous: initOnFinish is called from the listener below, not
        // before init returns.
        NoxSDKPlatform.init(appEntity, paramActivity, new OnInitListener() {

            @Override
            public void finish(NoxEvent<KSAppEntity> event) {
                // The logout listener is registered before the status is checked, so it is
                // installed whether init succeeds or fails.
                Logger.d("init status code = " + event.getStatus() + " , msg = " + event.getMessage());
                // 注册登出监听,悬浮窗切换账号
                NoxSDKPlatform.getInstance().registerLogoutListener(new OnLogoutListener() {

                    @Override
                    public void finish(NoxEvent<KSUserEntity> event) {
                        Logger.d("Floating window logout status code = " + event.getStatus() + " , msg = "
                                + event.getMessage());
                        /** 悬浮窗登出状态码 **/
                        switch (event.getStatus()) {
                            // Only status 0 from the floating-window logout is forwarded, as
                            // reloginOnFinish with code 3. Every other status is just logged.
                            case 0:
                                callback.reloginOnFinish(3, "浮标切换账号");
                                break;
                        }
                    }
                });
                /** 初始化状态 **/
                switch (event.getStatus()) {
                    // Only 1005 counts as success here. Any other value, 0 included, produces
                    // initOnFinish(-1, ...).
                    case 1005: {// 初始化成功
                        callback.initOnFinish(0, "SDK初始化成功");
                    }
                    break;
                    default:// 初始化失败
                        callback.initOnFinish(-1, "SDK初始化失败");
                        break;
                }
            }
        });
    }

    @Override
    public void login(Activity paramActivity, SdkLoginInfo sdkLoginInfo) {
        this.activity = paramActivity;
        // The login result arrives asynchronously and is reported through the callback stored by
        // init. sdkLoginInfo is not used.
        NoxSDKPlatform.getInstance().noxLogin(new OnLoginListener() {

            @Override
            public void finish(NoxEvent<KSUserEntity> event) {
                Logger.d("login status code = " + event.getStatus() + " , msg = " + event.getMessage());
                switch (event.getStatus()) {
                    // Status 0 is the only login success. The accessToken and uid of the returned
                    // user go into ext, and the user name is passed as an empty string.
                    case 0: {
                        JSONObject ext = new JSONObject();
                        try {
                            ext.put("accessToken", event.getObject().getAccessToken());
                            ext.put("uid", event.getObject().getUid());
                            // onLoginSuccess sits inside the try block, so if either put throws,
                            // the stack trace is printed and no login callback is made at all.
                            callback.onLoginSuccess(event.getObject().getUid(), "", ext, null,
                                    null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    default:// 登录失败
                        // Every non-zero status collapses to onLoginFail(-1), and the SDK message
                        // is only logged.
                        callback.onLoginFail(-1);
                        break;
                }

            }
        });
    }

    @Override
    public void charge(Activity paramActivity, KKKGameChargeInfo chargeInfo) {
        this.activity = paramActivity;
        // A new consume entity is built for every charge, so nothing from an earlier order is
        // carried over.
        KSConsumeEntity mConsumeEntity = new KSConsumeEntity();
        mConsumeEntity.setGoodsTitle(chargeInfo.getProductName());
        mConsumeEntity.setGoodsOrderId(chargeInfo.getOrderId());
        mConsumeEntity.setGoodsDesc(chargeInfo.getDes());

        /**
         * 订单私有信息,格式为"APPID||订单号"
         **/
        mConsumeEntity.setPrivateInfo(appId + "||" + chargeInfo.getOrderId());
        // The private info set just above joins the appId from init and the order id. For example,
        // appId "A" and order "O" give "A||O"; if init never ran, string concatenation yields
        // "null||O". The amount is passed to the SDK without conversion.
        mConsumeEntity.setOrderCoin(chargeInfo.getAmount());// 订单金额
        mConsumeEntity.setNotifyUrl(chargeInfo.getChannelNotifyUrl());// 异步通知订单支付信息地址

        /**
         * 消费中的角色信息
         **/
        KSUserRoleEntity mUserRoleEntity = new KSUserRoleEntity();
        // Only role id and role name are sent with the purchase. Server and level are not.
        mUserRoleEntity.setRoleId(chargeInfo.getRoleId());
        mUserRoleEntity.setRoleName(chargeInfo.getRoleName());

        // The payment result is asynchronous: status 0 becomes onPayFinish(0), and every other
        // status becomes onPayFinish(-1).
        NoxSDKPlatform.getInstance().noxConsume(mConsumeEntity, mUserRoleEntity, new OnConsumeListener() {

            @Override
            public void finish(NoxEvent<KSConsumeEntity> event) {
                Logger.d("charge status code = " + event.getStatus() + " , msg = " + event.getMessage());
                switch (event.getStatus()) {
                    case 0:// 支付成功
                        callback.onPayFinish(0);
                        break;
                    default:// 支付失败
                        callback.onPayFinish(-1);
                        break;
                }
            }
        });

    }

    @Override
    public void reLogin(final Activity activity, final SdkLoginInfo loginInfo) {
        this.activity = activity;
        // reLogin logs out first and calls login with the same activity and loginInfo only when
        // the logout status is 0. For any other status nothing further happens and no callback is
        // made.
        NoxSDKPlatform.getInstance().noxLogout(new OnLogoutListener() {

            @Override
            public void finish(NoxEvent<KSUserEntity> event) {
                Logger.d("logout status code = " + event.getStatus() + " , msg = " + event.getMessage());
                switch (event.getStatus()) {
                    case 0:// 登出成功
                        login(activity, loginInfo);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public boolean showExitView(Activity paramActivity) {
        this.activity = paramActivity;
        // The SDK decides how exit is shown, and its status code chooses between finishing,
        // cancelling, or letting the game show its own dialog.
        NoxSDKPlatform.getInstance().noxExit(new OnExitListener() {

            @Override
            public void finish(NoxEvent<KSAppEntity> event) {
                Logger.d("exit status code = " + event.getStatus() + " , msg = " + event.getMessage());
                /** 退出状态 **/
                switch (event.getStatus()) {
                    // Status 0 finishes the exit immediately with code 0.
                    case 0: {// 退出成功
                        callback.exitViewOnFinish(0, "退出游戏");
                    }
                    break;
                    case 4101:// 取消退出
                        callback.exitViewOnFinish(-1, "取消退出");
                        break;
                    // This dialog is built on the activity field rather than paramActivity, which
                    // matters if another call replaced the field before the listener fired.
                    // Because it is cancelable, closing it with the back key triggers neither
                    // button, so exitViewOnFinish is not called.
                    case 4102: {// 由游戏弹出退出确认框
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("提示");
                        builder.setMessage("是否退出游戏?");
                        builder.setCancelable(true);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.exitViewOnFinish(0, "退出游戏");
                            }
                        });
                        // Cancel sits on the neutral button and reports -1, the same code as
                        // status 4101.
                        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.exitViewOnFinish(-1, "取消退出");
                            }
                        });
                        builder.show();
                    }
                    break;
                    default:// 退出失败
                        // Any unlisted status is reported as a failed exit with -1.
                        callback.exitViewOnFinish(-1, "退出失败");
                        break;
                }
            }
        });
        // true is returned at once, before the SDK listener has run. The real outcome always
        // arrives later through exitViewOnFinish.
        return true;
    }

    @Override
    public boolean getAdult(Activity paramActivity) {
        this.activity = paramActivity;
        // Always false: this channel does not answer the adult check itself.
        return false;
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public boolean showPersonView(Activity paramActivity) {
        this.activity = paramActivity;
        return false;
    }

    @Override
    public void controlFlow(Activity paramActivity, boolean paramBoolean) {
        this.activity = paramActivity;
    }

    @Override
    public void onDestroy(Activity paramActivity) {
        this.activity = paramActivity;
        // Releases the SDK when the host activity is destroyed; the activity itself is only
        // recorded.
        NoxSDKPlatform.getInstance().noxDestroy();

    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
    }

    @Override
    public String getUserId() {
        // The id comes from the shared CommonBackLoginInfo singleton, not from anything this class
        // stored at login.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        // A fixed string reported to the host; nothing in this class reads it.
        return "3.4";
    }

    @Override
    public String getChannelName() {
        return "yeshen";
    }

    @Override
    public boolean hasExitView() {
        // Declares that the channel provides an exit view, which agrees with showExitView
        // returning true.
        return true;
    }

    @Override
    public void onStart(Activity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public void onRestart(Activity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public void onResume(Activity paramActivity) {
        this.activity = paramActivity;
        // Resume and pause are the only lifecycle events forwarded to the SDK besides destroy. The
        // other hooks just record the activity.
        NoxSDKPlatform.getInstance().noxResume();
    }

    @Override
    public void onPause(Activity paramActivity) {
        this.activity = paramActivity;
        // Forwarded on every pause, independent of login state.
        NoxSDKPlatform.getInstance().noxPause();
    }

    @Override
    public void onStop(Activity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public void onActivityResult(Activity paramActivity, int paramInt1, int paramInt2, Intent paramIntent) {
        this.activity = paramActivity;
    }

    @Override
    public void onNewIntent(Activity paramActivity, Intent paramIntent) {
        this.activity = paramActivity;
    }


}
