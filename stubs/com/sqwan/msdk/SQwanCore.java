// Stand-in for the 37wan (SQwan) game SDK, which can't be had here: init answers success; login and change account answer at once with a
// player built from the app key handed to init; payment answers failed (not paid); the exit (logout) dialog answers
// "keep playing" through onFailture.
package com.sqwan.msdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sqwan.msdk.api.SQResultListener;

import java.util.HashMap;

public class SQwanCore {

    private static final SQwanCore instance = new SQwanCore();

    private String appKey;

    public static SQwanCore getInstance() {
        return instance;
    }

    public void init(Context context, String appKey, SQResultListener listener) {
        this.appKey = appKey;
        listener.onSuccess(new Bundle());
    }

    public void setSwitchAccountListener(SQResultListener listener) {
    }

    public void login(Context context, SQResultListener listener) {
        String gid = String.valueOf(appKey.hashCode() & 0x7fffffff);
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("pid", "1");
        bundle.putString("token", Integer.toHexString((gid + appKey).hashCode()));
        listener.onSuccess(bundle);
    }

    public void changeAccount(Context context, SQResultListener listener) {
        login(context, listener);
    }

    public void pay(Context context, String orderId, String productName, String productDesc, String serverId,
            String serverName, String extend, String roleId, String roleName, int roleLevel, int money, int radio,
            SQResultListener listener) {
        listener.onFailture(-1, "未支付");
    }

    public void logout(Context context, SQResultListener listener) {
        listener.onFailture(-1, "继续游戏");
    }

    public void submitRoleInfo(HashMap<String, String> roleInfo) {
    }

    public void creatRole(Context context, String serverId) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
