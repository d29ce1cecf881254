// Stand-in for the Xiaomi game center SDK, which can't be had here: it answers at once, with no screen; only what MiChannel calls.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;

public class MiCommplatform {

    private static MiCommplatform instance;
    private final MiAppInfo appInfo;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance = new MiCommplatform(appInfo);
        listener.finishInitProcess(new ArrayList<String>(), 0);
        listener.onMiSplashEnd();
    }

    /** The SDK, started by Init; before that (an app without its keys) one that knows no app. */
    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform(new MiAppInfo());
        }
        return instance;
    }

    public static void setNeedCheckPayment(boolean needCheck) {
    }

    public void onMainActivityCreate(Activity activity) {
    }

    public void onMainActivityDestory(Activity activity) {
    }

    /** Signs in at once the player of this app id. */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(0, new MiAccountInfo(appInfo.getAppId(), appInfo.getAppKey()));
    }

    /** No payment is made here: the player cancels (-18004). */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        listener.finishPayProcess(-18004);
    }

    /** Shows no exit dialog: the player keeps playing (10001 would be "exit"). */
    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(0);
    }

    public void submitRoleData(Activity activity, RoleData roleData) {
    }

    /** No bonus. */
    public void checkBonus(Activity activity, RewardListener listener) {
        listener.onSuccess("", "", false);
    }
}
