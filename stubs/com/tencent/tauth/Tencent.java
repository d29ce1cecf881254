// Stand-in for Tencent's QQ connect SDK (tauth), which can't be had here: only what YybChannel calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** 无授权界面, 直接以 appId 得出的 QQ 账号登录 */
    public int login(Activity activity, String scope, IUiListener listener) {
        String openId = Integer.toHexString(("qq|" + appId).hashCode()).toUpperCase();
        JSONObject response = new JSONObject();
        try {
            response.put("openid", openId);
            response.put("access_token", Integer.toHexString((openId + "|token").hashCode()));
            response.put("pay_token", Integer.toHexString((openId + "|pay").hashCode()));
            response.put("expires_in", "7776000");
            response.put("pf", "desktop_m_qq-" + appId);
            response.put("pfkey", Integer.toHexString((openId + "|pf").hashCode()));
        } catch (JSONException e) {
            listener.onError(new UiError());
            return -1;
        }
        listener.onComplete(response);
        return 0;
    }

    public void logout(Context context) {
    }
}
