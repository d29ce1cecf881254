/*
 * Facade that the game calls for channel features: the constructor reads the platform channel id
 * from manifest meta-data and asks CommonInterfaceImplKKK for the matching implementation, and
 * every later call is forwarded to it. Core operations such as init, login, charge and role
 * reporting go straight through. Optional capabilities (application hooks, order ids, lifecycle
 * callbacks, welcome screens, data sharing) are reached through instanceof checks and silently
 * skipped when the implementation lacks them. The stored channelId also gates some extended
 * functions.
 */
package cn.draritro.gamesdk.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IDataShare;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.IWXApi;
import cn.draritro.gamesdk.base.inter.IWelcome;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.inter.UserStateCallback;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.channel.util.WxApiHolder;

import org.json.JSONObject;

/**
 * 渠道管理 -- 门面模式
 */
public class ChannelManager {
    private CommonInterface commonInterface;
    /**
     * Set as a side effect of initChannelInterface, which runs from the constructor before
     * commonInterface is assigned, so it is ready once construction returns.
     */
    private int channelId;


    public ChannelManager(Context activity, Config config) {
        commonInterface = initChannelInterface(activity, config);
    }


    /**
     * 初始化 渠道
     */
    private CommonInterface initChannelInterface(Context activity, Config config) {
        Logger.d("ChannelManager init");
        // The id must be read before initImpl because it selects which implementation is built; it
        // is kept in channelId for extendFunctionExecute.
        channelId = MetaDataUtil.getPlatformChannelId(activity);
        return CommonInterfaceImplKKK.initImpl(activity, channelId);
    }

    public void attachBaseContext(Application application, Context base) {
        // Application-level hooks only reach implementations of IApplication; for any other
        // implementation these calls do nothing.
        if (commonInterface instanceof IApplication) {
            ((IApplication) commonInterface).attachBaseContext(application, base);
        }
    }


    public void initApplication(Application application) {
        if (commonInterface instanceof IApplication) {
            ((IApplication) commonInterface).initGamesApi(application);
        }
    }

    public void init(Activity act, KKKGameInitInfo kkkGameInitInfo, ImplCallback iCallback) {
        commonInterface.init(act, kkkGameInitInfo, iCallback);
    }

    public void login(Activity act) {
        // Login and re-login pass null as the second argument, so no per-call callback is supplied
        // from here.
        commonInterface.login(act, null);
    }

    public void reLogin(Activity act) {
        commonInterface.reLogin(act, null);
    }

    public void charge(Activity act, KKKGameChargeInfo order) {
        commonInterface.charge(act, order);
    }
    public void getOrderId(Activity act, KKKGameChargeInfo order, final IRequestCallback callBack) {
        // Nothing happens for implementations without IOrder, and callBack is then never invoked
        // by this method, so callers should not wait on it.
        if (commonInterface instanceof IOrder) {
            ((IOrder) commonInterface).getOrderId(act,order,callBack);
        }
    }

    /**
     * 展示退出界面
     */
    public boolean showExitView(Activity act) {
        return commonInterface.showExitView(act);
    }

    /**
     * 是否有退出窗口
     */
    public boolean hasExitView() {
        return commonInterface.hasExitView();
    }

    /**
     * 上报用户信息
     */
    public void roleLogin(Activity act, KKKGameRoleData roleData) {
        commonInterface.roleLogin(act, roleData);
    }

    public void roleCreate(Activity act, KKKGameRoleData roleData) {
        commonInterface.roleCreate(act, roleData);
    }


    public void roleLevelUpdate(Activity act, KKKGameRoleData roleData) {
        commonInterface.roleLevelUpdate(act, roleData);
    }

    /**
     * 个人中心
     */
    public void showPersonView(Activity act) {
        commonInterface.showPersonView(act);
    }


    public String getUserId() {
        return commonInterface.getUserId();
    }


    public String getChannelVersion() {
        return commonInterface.getChannelVersion();
    }


    public String getChannelName() {
        return commonInterface.getChannelName();
    }


    public void onDestroy(Activity act) {
        commonInterface.onDestroy(act);
    }

    public void onStart(Activity act) {
        // The lifecycle methods forward to IActivityCycle only when the implementation has it;
        // otherwise they are no-ops.
        if (commonInterface instanceof IActivityCycle) {
            ((IActivityCycle) commonInterface).onStart(act);
        }
    }

    public void onRestart(Activity act) {
        if (commonInterface instanceof IActivityCycle) {
            ((IActivityCycle) commonInterface).onRestart(act);
        }
    }

    public void onResume(Activity act) {
        // controlFlow runs on every implementation, with true on resume and false on pause, before
        // the optional IActivityCycle hook.
        commonInterface.controlFlow(act, true);

        if (commonInterface instanceof IActivityCycle) {
            ((IActivityCycle) commonInterface).onResume(act);
        }
    }

    public void onPause(Activity act) {
        commonInterface.controlFlow(act, false);

        if (commonInterface instanceof IActivityCycle) {
            ((IActivityCycle) commonInterface).onPause(act);
        }
    }

    public void onStop(Activity act) {
        if (commonInterface instanceof IActivityCycle) {
            ((IActivityCycle) commonInterface).onStop(act);
        }
    }

    public void onActivityResult(Activity act, Integer requestCode, Integer resultCode, Intent data) {
        if (commonInterface instanceof IActivityCycle) {
            ((IActivityCycle) commonInterface).onActivityResult(act, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Activity act, Intent intent) {
        if (commonInterface instanceof IActivityCycle) {
            ((IActivityCycle) commonInterface).onNewIntent(act, intent);
        }
    }

    /**
     * 将拉起wx的方法给相关渠道使用
     *
     * @param iwxAP
     */
    public void setFuseWxApi(IWXApi iwxAP) {
        // Stores the handle in a static field, so it is shared process-wide and each call replaces
        // the previous one.
        WxApiHolder.wxApi = iwxAP;
    }


    public void initWelcomeActivity(Activity activity, ICallback callback) {

        // Reads the channel id from meta-data again rather than using the stored field. For
        // channel 13, a launch intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes this
        // activity and returns without ever calling the callback.
        if (MetaDataUtil.getPlatformChannelId(activity) == 13) {//uc渠道启动特殊处理
            Logger.d("WelcomeActivity oncreate to uc");
            int flags = activity.getIntent().getFlags();
            if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                Logger.d("WelcomeActivity uc onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
                activity.finish();
                return;
            }
        }

        // An IWelcome implementation takes over the whole welcome flow, including when to call
        // back.
        if (commonInterface instanceof IWelcome) {
            ((IWelcome) commonInterface).initWelcomeActivity(activity, callback);
        } else {
            // With a logo, the callback receives a 1.5 s fade from 30% to full opacity and
            // onSuccess fires from onAnimationEnd, so it arrives only once the receiver runs the
            // animation; without a logo onSuccess fires immediately.
            if (MetaDataUtil.getHasLogo(activity)) {//有logo需要开启动画，播放完毕再回调
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
                alphaAnimation.setDuration(1500);
                alphaAnimation.setAnimationListener(new AlphaAnimation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        callback.onSuccess(null);
                    }
                });
                callback.setAnimation(alphaAnimation);
            } else {//没有logo，直接回调
                callback.onSuccess(null);
            }
        }
    }

    public Object extendFunctionExecute(Activity act, String func, String paramJsonStr) {
        return extendFunctionExecute(act, func, paramJsonStr, null);
    }

    /**
     * func must be non-null. Only getDataMap and getDataJson produce a return value, and only for
     * IDataShare implementations; every other path returns null. The first chain runs at most one
     * branch, and the channel-190 block below is checked independently of it.
     */
    public Object extendFunctionExecute(Activity act, String func, String paramJsonStr, Object extra) {
        Object result = null;
        if (func.equals("getDataMap")) {
            if (commonInterface instanceof IDataShare) {
                result = ((IDataShare) commonInterface).getDataMap(act, null);
            }
        } else if (func.equals("getDataJson")) {
            if (commonInterface instanceof IDataShare) {
                result = ((IDataShare) commonInterface).getDataJson(act, null);
            }
        } else if ((channelId == 0 || channelId == 121) && func.equals("sysInitInfo")) {
            // sysInitInfo applies only to channel ids 0 and 121 and hands ChannelCallHelper the
            // method name, a single String parameter type and paramJsonStr.
            ChannelCallHelper.callChannelMethod(commonInterface, "sysInitInfo", new Class[]{String.class}, new Object[]{paramJsonStr});
        } else if (func.equals("callJoinQQGroup") && !TextUtils.isEmpty(paramJsonStr)) {
            // Reached only with a non-empty paramJsonStr, which is passed on as is.
            ChannelCallHelper.joinQQGroup(act, paramJsonStr);
        }

        // Channel 190 dispatches callQuXuanFunc only when extra is a UserStateCallback;
        // paramJsonStr must be a JSON object whose "function" string names the call, and the whole
        // object plus the callback are forwarded. Malformed JSON or a missing "function" key is
        // printed and swallowed, and the result stays null.
        if (channelId == 190 && extra instanceof UserStateCallback) {
            if (func.equals("callQuXuanFunc")) {
                try {
                    JSONObject jsonObject = new JSONObject(paramJsonStr);
                    ChannelCallHelper.dispatchStateCallback(commonInterface, jsonObject.getString("function"), jsonObject, (UserStateCallback) extra);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
