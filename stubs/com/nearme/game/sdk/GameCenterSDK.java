// Stand-in for the OPPO game center SDK, which can't be had here: it answers at once, with no screen; only what OppoChannel calls.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCenterSDK {

    private static GameCenterSDK instance;
    private final String appKey;

    private GameCenterSDK(String appKey) {
        this.appKey = appKey;
    }

    public static void init(String appKey, Context context) {
        instance = new GameCenterSDK(appKey);
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(Activity activity, ApiCallback callback) {
        callback.onSuccess("登录成功");
    }

    /** The signed-in player of this app: {"token", "ssoid"}. */
    public void doGetTokenAndSsoid(ApiCallback callback) {
        String ssoid = String.valueOf(Math.abs((long) String.valueOf(appKey).hashCode()));
        callback.onSuccess(json("token", Integer.toHexString((ssoid + System.currentTimeMillis()).hashCode()), "ssoid", ssoid));
    }

    /** {"userName", "channel", "adId"} of the player the token belongs to. */
    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        callback.onSuccess(json("userName", "player " + param.ssoid, "channel", 0, "adId", ""));
    }

    /** The player's age: an adult. */
    public void doGetVerifiedInfo(ApiCallback callback) {
        callback.onSuccess("18");
    }

    /** No payment is made here: the player cancels. */
    public void doPay(Activity activity, PayInfo payInfo, ApiCallback callback) {
        callback.onFailure("支付取消", 1004);
    }

    /** Shows no exit dialog: the player keeps playing, so exitGame is not called. */
    public void onExit(Activity activity, GameExitCallback callback) {
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        callback.onSuccess("");
    }

    public void doGetVIPGrade(ApiCallback callback) {
        callback.onSuccess("0");
    }

    public void doGetForumUrl(ApiCallback callback) {
        callback.onFailure("no forum", -1);
    }

    private static String json(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
