// Stand-in for the Weibo (Sina) game SDK, which can't be had here: only what SinaChannel calls.
package com.weibo.game.sdk.callback;

public class SinaUser {

    private final String suid;
    private final String appKey;
    private final String deviceId;
    private final String token;

    public SinaUser(String suid, String appKey, String deviceId, String token) {
        this.suid = suid;
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.token = token;
    }

    public String getSuid() {
        return suid;
    }

    public String getUserName() {
        return "weibo" + suid;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "SinaUser{suid=" + suid + ", appKey=" + appKey + "}";
    }
}
