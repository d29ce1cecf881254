// Stand-in for the Sogou game-centre SDK, which can't be had here: only what SogouChannel calls.
package com.sogou.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.bean.v2.PayParam;
import com.sogou.gamecenter.sdk.listener.InitCallbackListener;
import com.sogou.gamecenter.sdk.listener.LoginCallbackListener;
import com.sogou.gamecenter.sdk.listener.OnExitListener;
import com.sogou.gamecenter.sdk.listener.PayCallbackListener;
import com.sogou.gamecenter.sdk.listener.SwitchUserListener;
import com.sogou.gamecenter.sdk.views.FloatMenu;

/** Init and login succeed at once (the player comes from gid and app key); payment is cancelled; exit keeps playing. */
public class SogouGamePlatform {
    private static SogouGamePlatform platform;
    private final Builder settings;

    private SogouGamePlatform(Builder settings) {
        this.settings = settings;
    }

    public static SogouGamePlatform getInstance() {
        return platform;
    }

    public static SogouGamePlatform getInstance(Builder settings) {
        platform = new SogouGamePlatform(settings);
        settings.initListener.initSuccess();
        return platform;
    }

    public void login(Activity activity, LoginCallbackListener listener) {
        listener.loginSuccess(0, player());
    }

    public void switchUser(Activity activity, SwitchUserListener listener) {
        listener.switchSuccess(0, player());
    }

    public void pay(Activity activity, PayParam payParam, PayCallbackListener listener) {
        listener.payFail(-1, null, "支付取消");
    }

    public void exit(OnExitListener listener) {
    }

    public FloatMenu createFloatMenu(Activity activity, boolean show) {
        return new FloatMenu();
    }

    public void onTerminate() {
    }

    private UserInfo player() {
        return new UserInfo((settings.gid + ":" + settings.appKey).hashCode() & 0x7fffffffL);
    }

    public static class Builder {
        private String appKey;
        private int gid;
        private InitCallbackListener initListener;

        public Builder appKey(String appKey) { this.appKey = appKey; return this; }
        public Builder appName(String appName) { return this; }
        public Builder attachContext(Context context) { return this; }
        public Builder gid(int gid) { this.gid = gid; return this; }
        public Builder developMode(boolean developMode) { return this; }
        public Builder initListener(InitCallbackListener listener) { this.initListener = listener; return this; }

        public Builder build() {
            return this;
        }
    }
}
