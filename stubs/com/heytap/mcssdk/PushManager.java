// Stand-in for the HeyTap (OPPO) push SDK, which can't be had here: this host has no push service, so push is not supported.
package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.callback.PushCallback;

public class PushManager {

    private static final PushManager instance = new PushManager();
    private String registerId;

    public static PushManager getInstance() {
        return instance;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
    }

    public void requestNotificationPermission() {
    }

    public void openNotificationSettings() {
    }

    public void getPushStatus() {
    }

    public void getNotificationStatus() {
    }

    public String getPushVersionName() {
        return "";
    }

    public int getPushVersionCode() {
        return 0;
    }

    public void setRegisterID(String registerId) {
        this.registerId = registerId;
    }

    public String getRegisterID() {
        return registerId;
    }
}
