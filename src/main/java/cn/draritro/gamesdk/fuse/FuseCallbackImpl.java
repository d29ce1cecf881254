/*
 * Implements the channel-side callback interface by routing each channel event into the fuse
 * layer. Login results go through FuseLoginFlow; order, sign, token and role requests go through
 * FuseHttpClient; pending orders go through PendingOrderManager; finish events go straight to the
 * game's callback. The activity, config and channel id passed to the constructor are kept for
 * every later call. initOnFinish also records the channel init state on the shared sdk manager
 * before reporting. The QuXuan post methods return null, and onInit does nothing.
 */
package cn.draritro.gamesdk.fuse;

import android.app.Activity;
import android.os.Handler;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.inter.KKKGameCallBack;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.fuse.http.FuseHttpClient;
import cn.draritro.gamesdk.fuse.track.FuseTrackManager;
import cn.draritro.gamesdk.fuse.util.FuseLoginFlow;
import cn.draritro.gamesdk.fuse.util.PendingOrderManager;

import java.util.HashMap;

import org.json.JSONObject;

public class FuseCallbackImpl implements ImplCallback {
    /**
     * 上下文
     */
    private Activity activity;
    /**
     * Only initOnFinish checks this for null, and it returns early without telling the game.
     */
    private CommonSdkMangerImpl sdkManager;
    private KKKGameCallBack gameCallback;
    private Config config;
    private int channelId;

    /**
     * 构造
     */
    public FuseCallbackImpl(Activity activity, CommonSdkMangerImpl commonSdkManger, KKKGameCallBack gameCallback, Config config, int channelId) {

        this.activity = activity;
        this.sdkManager = commonSdkManger;
        this.gameCallback = gameCallback;
        this.config = config;
        this.channelId = channelId;
    }

    @Override
    public void onInit(final String enterEntity, final HashMap<String, String> infoMap) {
    }

    /**
     * 登录成功
     *
     * @param channelInfo 渠道返回的用户信息
     * @param mHandler    任务Handler用于更新ui
     */
    @Override
    public void onLoginSuccess(String uid, String userName, JSONObject channelInfo, String isChangeUser, Handler mHandler) {
        // The user is saved before any branching. When the change-user flag is neither null nor
        // "1", the user is still saved but no login request follows.
        FuseLoginFlow.saveLoginUser(activity, uid, userName, config.getConstants().channelName, channelInfo, channelId);
        //登录流程处理
        if (isChangeUser == null) {
            CommonBackLoginInfo.getInstance().isChangeUser = false;
            FuseLoginFlow.requestLogin(activity, channelInfo, mHandler, gameCallback, config, sdkManager);
        } else if (isChangeUser.equals("1")) {
            CommonBackLoginInfo.getInstance().isChangeUser = true;
            FuseLoginFlow.requestLogin(activity, channelInfo, mHandler, gameCallback, config, sdkManager);
        }

    }

    /**
     * 登录失败
     *
     * @param code 失败码
     */
    @Override
    public void onLoginFail(int code) {
        //登录失败统计
        FuseTrackManager.getInstance().invokeTrackEvent(activity, 2, 20002);
        // The failure is tracked first, and then the code is handed to the login flow's failure
        // handling.
        FuseLoginFlow.loginFail(activity, gameCallback, code);
    }


    @Override
    public void onPayFinish(int code) {
        FuseLoginFlow.handleChargeResult(gameCallback, code);
    }


    /**
     * getOrderId
     *
     * @param obj               需要上报游戏的json
     * @param price             充值信息
     * @param callbackListener  回调，返回相对于自己服务器的
     */
    @Override
    public void getOrderId(JSONObject obj, KKKGameChargeInfo price, IRequestCallback callbackListener) {
        // Nothing is returned here; the server's answer reaches the caller only through
        // callbackListener.
        FuseHttpClient
                .createOrder(activity.getApplicationContext(), price, obj, callbackListener);
    }


    /**
     * 增加自己服务器上报的本地的order
     */
    @Override
    public void noticeOrder(final String orderId, final JSONObject ob) {
        // A null payload is dropped, so nothing is saved or sent for that order id.
        if (ob == null) {
            return;
        }
        //异步
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.d("notice order to service...");
                PendingOrderManager.saveAndSendOrder(activity, config.getConstants().channelName, orderId, ob, config);
            }
        }).start();
    }

    @Override
    public JSONObject getPaySign(JSONObject productJson) {
        return FuseHttpClient.putYSDKPaySign(productJson);
    }

    @Override
    public void refreshToken(JSONObject option) {
        FuseHttpClient.refreshToken(activity.getApplicationContext(), option);
    }

    @Override
    public String postQuXuanSvipState(HashMap<String, String> param) {
        return null;
    }

    @Override
    public String postQuXuanWeChatState(HashMap<String, String> param) {
        return null;
    }

    @Override
    public String postQuXuanQRCodeState(HashMap<String, String> param) {
        return null;
    }

    @Override
    public String postQuXuanInviteState(HashMap<String, String> param) {
        return null;
    }

    @Override
    public String postQuXuanInviteFunc(HashMap<String, String> param) {
        return null;
    }

    @Override
    public void getGameServerId(KKKGameRoleData roleData, IRequestCallback iRequestCallback) {
        FuseHttpClient.getRoleInfo(activity.getApplicationContext(), roleData, iRequestCallback);
    }

    @Override
    public void callRequest(String action, JSONObject obj, IRequestCallback iRequestCallback) {
        // Only actions whose name contains get_sign are handled. For any other action,
        // iRequestCallback is never called.
        if (action.contains("get_sign")) {
            FuseHttpClient.getSign(activity.getApplicationContext(), obj, iRequestCallback);
        }
    }


    /*以下是各模块的回调*/

    /**
     * 初始化完成回调
     *
     * @param result 0成功，其他失败
     * @param msg
     */
    @Override
    public void initOnFinish(int result, String msg) {
        if (sdkManager == null) {
            Logger.d("mCommonSdkManger is null. return");
            return;
        }
        // Result 0 maps to init state 0 and any other result maps to 1, before the game is told
        // through callInitResult.
        if (result == 0) {
            sdkManager.channelInitState = 0;
        } else {
            sdkManager.channelInitState = 1;
        }
        sdkManager.callInitResult(gameCallback, msg, result);
    }

    /**
     * 登录完成回调
     */
    @Override
    public void loginOnFinish(int result, String msg) {
        // This and the finish callbacks below forward their arguments unchanged, so gameCallback
        // must be non-null when they run.
        gameCallback.loginOnFinish(result, msg);
    }

    /**
     * 充值完成回调
     */
    @Override
    public void chargeOnFinish(int result, String msg) {
        gameCallback.chargeOnFinish(result, msg);
    }


    /**
     * 退出游戏回调
     */
    @Override
    public void exitViewOnFinish(int result, String msg) {
        gameCallback.exitViewOnFinish(result, msg);
    }

    @Override
    public void reloginOnFinish(int result, String msg) {
        gameCallback.reloginOnFinish(result, msg);
    }

    @Override
    public void logoutOnFinish(int result, String msg) {
        gameCallback.logoutOnFinish(result, msg);
    }

    /**
     * 额外功能完成的回调
     */
    @Override
    public void extendFunctionOnFinish(String resultCode, String msg) {
        gameCallback.extendFunctionOnFinish(resultCode, msg);
    }


}
