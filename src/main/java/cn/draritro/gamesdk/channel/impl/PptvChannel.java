/*
 * Bridges the shared game SDK interface to the PPTV agent. init starts the agent and reports
 * success at once. login, charge and exit each hand the agent a listener that maps its outcome
 * onto the stored callback. The floating view is shown or released on request and released on
 * destroy; role login and role creation send enter-game and create-role statistics.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.pptv.vassdk.agent.PptvVasAgent;
import com.pptv.vassdk.agent.listener.ExitDialogListener;
import com.pptv.vassdk.agent.listener.LoginListener;
import com.pptv.vassdk.agent.listener.PayListener;
import com.pptv.vassdk.agent.model.LoginResult;
import com.pptv.vassdk.agent.model.PayResult;

public class PptvChannel implements CommonInterface {

    private Activity activity;
    protected ImplCallback callback;
    /**
     * Set on each successful login, as a string of the agent's user id.
     */
    private String userId;


    @Override
    public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo,
                     ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        PptvVasAgent.init(activity, MetaDataUtil.getAppidPPTV(activity), true);

        // Success is reported right after the agent's init call returns, without waiting for any
        // reply from the agent.
        callback.initOnFinish(0, "初始化成功");
        PptvVasAgent.setDebugMode(false);

    }


    LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginSuccess(LoginResult loginInfo) {

            // Prefixing "" turns the user id into a string. The bound user name becomes the
            // display name, and no extra data is passed.
            userId = "" + loginInfo.getUserId();
            callback.onLoginSuccess(userId, loginInfo.getBindUsrName(),
                    null, null, null);
        }

        @Override
        public void onLoginCancel() {
            // A cancelled login is reported as failure -1.
            callback.onLoginFail(-1);
        }
    };

    @Override
    public void login(final Activity activity, SdkLoginInfo args) {
        this.activity=activity;
        PptvVasAgent.startLoginActivity(activity, loginListener);
    }


    /**
     * Shared by every charge. Only success (0) and failure (-2) reach the callback; wait and
     * finish events are only logged.
     */
    PayListener payListener = new PayListener() {
        @Override
        public void onPayWait(PayResult payResult) {
            Logger.d("支付等待");
        }

        @Override
        public void onPaySuccess(PayResult payResult) {
            Logger.d("支付成功");
            callback.onPayFinish(0);
        }

        @Override
        public void onPayFinish() {
            Logger.d("支付完成");
        }

        @Override
        public void onPayFail(PayResult payResult) {
            Logger.d("支付失败");
            callback.onPayFinish(-2);
        }

    };

    @Override
    public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        this.activity=activity;

        final String appidPPTV = MetaDataUtil.getAppidPPTV(activity);
        // The third argument joins the app id and the order id with "---", e.g. 10 and 55 give
        // "10---55". The amount is divided by 100 and sent as text, e.g. 600 gives "6".
        PptvVasAgent.startPayActivity(activity,
                kkkGameChargeInfo.getServerId(),
                kkkGameChargeInfo.getRoleId(),
                appidPPTV+"---"+ kkkGameChargeInfo.getOrderId(),
                1,
                kkkGameChargeInfo.getAmount() / 100 + "",
                kkkGameChargeInfo.getProductName(),
                kkkGameChargeInfo.getOrderId(),
                payListener);
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public boolean showExitView(final Activity activity) {

        this.activity=activity;
        // Only onExit is reported; onContinue leaves the game running without a callback.
        PptvVasAgent.onExit(activity, new ExitDialogListener() {
            @Override
            public void onExit() {
                callback.exitViewOnFinish(0, "游戏退出");
            }

            @Override
            public void onContinue() {

            }
        });
        return true;
    }

    @Override
    public boolean showPersonView(final Activity activity) {
        this.activity=activity;
        return false;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity=activity;
        return false;
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void reLogin(final Activity activity, SdkLoginInfo args) {
        this.activity=activity;
        login(activity,args);
    }

    @Override
    public void controlFlow(final Activity activity, boolean isShowControl) {
        this.activity=activity;
        if (isShowControl) {
            // true shows the agent's floating view; false releases it.
            PptvVasAgent.showFloatingView(activity);
        } else {
            PptvVasAgent.releseFloatViewWindow();
        }
    }

    @Override
    public void onDestroy(final Activity activity) {
        this.activity=activity;
        // Releases the floating window with the same call that controlFlow uses to hide it.
        PptvVasAgent.releseFloatViewWindow();
    }

    @Override
    public void roleLogin(final Activity activity, KKKGameRoleData data) {
        this.activity=activity;

        // The statistic call runs on a new thread that gets its own Looper. Looper.loop then keeps
        // that thread running to process messages sent to it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                PptvVasAgent.statisticEnterGame(activity);
                Looper.loop();
            }
        }).start();

    }

    @Override
    public void roleCreate(final Activity activity, KKKGameRoleData data) {
        this.activity=activity;
        // Unlike roleLogin, this statistic runs on the caller's thread.
        PptvVasAgent.statisticCreateRole(activity);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {
        // Level changes only store the activity; nothing is sent to the agent.
        this.activity=activity;
    }

    @Override
    public String getUserId() {

        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {

        return "6.1";
    }

    @Override
    public String getChannelName() {
        return "pptv";
    }
}
