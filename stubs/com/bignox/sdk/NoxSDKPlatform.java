// Stand-in for the Nox (YeShen emulator) game SDK, which can't be had here: only what NoxChannel calls.
package com.bignox.sdk;

import android.app.Activity;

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

public class NoxSDKPlatform {

    private static final NoxSDKPlatform instance = new NoxSDKPlatform();
    private KSAppEntity app;
    private KSUserEntity user;

    public static NoxSDKPlatform getInstance() {
        return instance;
    }

    public static void init(KSAppEntity app, Activity activity, OnInitListener listener) {
        instance.app = app;
        listener.finish(new NoxEvent<KSAppEntity>(1005, "init success", app));
    }

    /** 悬浮窗的登出监听: 此处没有悬浮窗 */
    public void registerLogoutListener(OnLogoutListener listener) {
    }

    /** 无界面, 直接以 appId 得出的账号登录 */
    public void noxLogin(OnLoginListener listener) {
        String uid = String.valueOf(app.getAppId().hashCode() & 0x7fffffff);
        user = new KSUserEntity(uid, Integer.toHexString((app.getAppId() + app.getAppKey() + uid).hashCode()));
        listener.finish(new NoxEvent<KSUserEntity>(0, "login success", user));
    }

    public void noxLogout(OnLogoutListener listener) {
        KSUserEntity last = user;
        user = null;
        listener.finish(new NoxEvent<KSUserEntity>(0, "logout success", last));
    }

    /** 此处无法付款: 以支付取消回调 */
    public void noxConsume(KSConsumeEntity consume, KSUserRoleEntity role, OnConsumeListener listener) {
        listener.finish(new NoxEvent<KSConsumeEntity>(-1, "consume cancel", consume));
    }

    /** 不弹退出框, 回答取消退出 */
    public void noxExit(OnExitListener listener) {
        listener.finish(new NoxEvent<KSAppEntity>(4101, "exit cancel", app));
    }

    public void noxResume() {
    }

    public void noxPause() {
    }

    public void noxDestroy() {
    }
}
