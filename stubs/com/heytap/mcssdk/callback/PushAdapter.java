// Stand-in for the HeyTap (OPPO) push SDK, which can't be had here: a PushCallback that does nothing, for OppoChannel to extend.
package com.heytap.mcssdk.callback;

public abstract class PushAdapter implements PushCallback {

    @Override
    public void onRegister(int code, String registerId) {
    }

    @Override
    public void onGetPushStatus(int code, int status) {
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
    }
}
