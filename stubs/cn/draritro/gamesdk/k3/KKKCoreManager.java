// Stand-in for the 3K core SDK (the kkk.apk plugin, a separate product), which can't be had here: only the members K3Manager reflects, with their boxed parameter types.
package cn.draritro.gamesdk.k3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.draritro.gamesdk.base.inter.IWXApi;
import cn.draritro.gamesdk.base.inter.K3Callback;

import java.security.MessageDigest;
import java.util.Map;

import org.json.JSONObject;

public class KKKCoreManager {

    private static KKKCoreManager instance;
    private static boolean answerPaid;
    private static boolean answerExit;
    /** The activity the player last opened the core's user centre over (the core shows its own screen there; the stand-in shows none), for a test to read. */
    public static Activity personView;

    private K3Callback callback;
    private String initData = "";
    private String sysInitData = "";
    private int account;

    public static synchronized KKKCoreManager getInstance() {
        if (instance == null) {
            instance = new KKKCoreManager();
        }
        return instance;
    }

    /** For a test's own call only: the next payments answer paid (true) or unpaid (false, the default). */
    public static void answerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** For a test's own call only: the exit view answers "exit" (true) or "keep playing" (false, the default). */
    public static void answerExit(boolean exit) {
        answerExit = exit;
    }

    public void init(Activity activity, K3Callback callback, JSONObject options) {
        this.callback = callback;
        this.initData = activity.getPackageName() + (options == null ? "" : options.toString());
        callback.onInit(0, "init success");
    }

    public void sysInitInfo(JSONObject initInfo) {
        sysInitData = initInfo == null ? "" : initInfo.toString();
    }

    public void login(Activity activity) {
        answerLogin(false);
    }

    public void reLogin(Activity activity) {
        account++;
        answerLogin(true);
    }

    public void reLogin(Activity activity, Map params) {
        reLogin(activity);
    }

    /** A player built from the init data: the same settings give the same player, a switch gives the next one. */
    private void answerLogin(boolean switched) {
        try {
            String userId = String.valueOf(Long.parseLong(md5(initData + sysInitData + account).substring(0, 12), 16) % 1000000000L);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            JSONObject player = new JSONObject();
            player.put("user_id", userId);
            player.put("time", time);
            player.put("sign", md5(userId + time));
            player.put("reg_type", 1);
            player.put("phone", "");
            player.put("is_switch_account_login", switched);
            callback.onLogin(0, player.toString());
        } catch (Exception e) {
            callback.onLogin(-1, e.getMessage());
        }
    }

    public void setPayConfig(JSONObject payConfig) {
    }

    public void pay(Activity activity, Bundle payBundle) {
        if (answerPaid) {
            callback.onPayFinish(0, "paid " + payBundle.getString("out_order_id"));
        } else {
            callback.onPayFinish(-1, "pay cancelled " + payBundle.getString("out_order_id"));
        }
    }

    public void controlFlow(Activity activity, Boolean show) {
    }

    public void showPersonView(Activity activity) {
        personView = activity;
    }

    public void setDebug(Boolean debug) {
    }

    public void showExit(Activity activity) {
        callback.onExit(answerExit ? 0 : 1, answerExit ? "exit" : "keep playing");
    }

    public Integer getUserAge() {
        return 0;
    }

    public String getVersionName() {
        return "standin";
    }

    public IWXApi getWXApi() {
        return null;
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, Integer requestCode, Integer resultCode, Intent data) {
    }

    public void resetPreviousSession(String previousSessionId, Integer previousSessionIdAge) {
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
