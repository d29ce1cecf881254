// Stand-in for the Lewan (lewanduo) game SDK, which can't be had here: only what LewanChannel calls.
package com.lewanduo.sdk.service;

import android.app.Activity;

import com.lewanduo.sdk.activity.ILewanPayCallBack;
import com.lewanduo.sdk.view.LoginView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Login succeeds at once with a player built from the app id the game gave init; a payment is cancelled. */
public class LwService {
    private static final LwService SERVICE = new LwService();
    private String appId;

    public static LwService getInstance() {
        return SERVICE;
    }

    public void init(Activity activity, HashMap<String, String> params) {
        appId = params.get("app_id");
    }

    public void goToLogin(LoginView.LoginStateInfo listener) {
        String userId = "lw" + appId;
        try {
            listener.onLoginSuccess(new JSONObject().put("code", "lwc-" + userId).put("userId", userId)
                    .put("userName", "lewan_" + userId).put("registTime", "0").put("password", "")
                    .put("token", Integer.toHexString(userId.hashCode())).put("channelId", "0").toString());
        } catch (JSONException e) {
            listener.onLoginFailed(e.getMessage());
        }
    }

    public void goToYBALPay(Map<String, Object> params, ILewanPayCallBack callBack) {
        callBack.onCancel();
    }

    public void goInServer(HashMap<String, String> params) { }
    public void userRoleInfo(HashMap<String, String> params) { }
}
