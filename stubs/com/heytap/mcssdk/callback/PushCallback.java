// Stand-in for the HeyTap (OPPO) push SDK, which can't be had here: the listener OppoChannel hands to PushManager.register.
package com.heytap.mcssdk.callback;

public interface PushCallback {

    void onRegister(int code, String registerId);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);
}
