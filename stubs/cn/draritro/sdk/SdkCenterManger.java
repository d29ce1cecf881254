// Stand-in for the 3K account SDK (a separate 3K product, shipped as its own jar), which can't be had here: init answers success, login answers at once
// with a player built from the game id and channel (from) id handed to init, payment is broadcast as not done.
package cn.draritro.sdk;

import android.app.Activity;
import android.content.Intent;

import cn.draritro.sdk.api.InitCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.KkkinitInfo;

public class SdkCenterManger {

    /** The broadcast the SDK sends when a payment ends, with the int extra "result" (0 = paid). */
    private static final String PAY_ACTION = "cn.draritro.sdk.pay.action";

    private static final SdkCenterManger instance = new SdkCenterManger();

    private KkkinitInfo initInfo = new KkkinitInfo();

    public static SdkCenterManger getInstance() {
        return instance;
    }

    public void init(Activity activity, KkkinitInfo initInfo, InitCallBack callBack) {
        this.initInfo = initInfo;
        callBack.callback(0, "初始化成功");
    }

    public void showloginView(Activity activity, LoginCallBack callBack) {
        String uid = String.valueOf((initInfo.getGameId() + "|" + initInfo.getFromId()).hashCode() & 0x7fffffff);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Integer.toHexString((uid + time + initInfo.getGameId()).hashCode());
        callBack.callback(0, uid, time, sign, "");
    }

    public void showReloginView(Activity activity, LoginCallBack callBack) {
        showloginView(activity, callBack);
    }

    public void showPayView(Activity activity, String uid, String orderId, int amount, String productName) {
        activity.sendBroadcast(new Intent(PAY_ACTION).setPackage(activity.getPackageName()).putExtra("result", -1));
    }

    public void setDebuggable(boolean debuggable) {
    }

    public void controlFlowView(Activity activity, boolean show) {
    }

    public void DoRelease(Activity activity) {
    }
}
