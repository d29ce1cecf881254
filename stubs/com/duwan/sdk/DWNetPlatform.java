// Stand-in for the Duwan (DW) game SDK, which can't be had here: only what DwSdkChannel calls.
package com.duwan.sdk;

import android.app.Activity;

import com.duwan.sdk.callback.DWCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DWNetPlatform {

    private static final DWNetPlatform instance = new DWNetPlatform();

    public static DWNetPlatform getInstance() {
        return instance;
    }

    /** 1 表示初始化成功 */
    public void init(Activity activity, DWCallback callback) {
        callback.onResult(1, "init success");
    }

    public void setDebug(boolean debug) {
    }

    /** 无界面, 直接以本游戏包名得出的账号登录: 5 表示登录成功, msg 为账号 json */
    public void login(Activity activity, DWCallback callback) {
        String game = activity.getPackageName();
        String accountId = String.valueOf(game.hashCode() & 0x7fffffff);
        JSONObject json = new JSONObject();
        try {
            json.put("account_id", accountId);
            json.put("token", Integer.toHexString((game + accountId).hashCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(5, json.toString());
    }

    /** 此处无法付款: 以支付失败回调 */
    public void pay(Activity activity, Order order, DWCallback callback) {
        callback.onResult(-1, "pay cancel");
    }
}
