// Stand-in for the Xiaomi game center SDK, which can't be had here: the signed-in player, built from the app's id and key.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {

    private final long uid;
    private final String sessionId;

    public MiAccountInfo(String appId, String appKey) {
        uid = Math.abs((long) String.valueOf(appId).hashCode());
        sessionId = Integer.toHexString((appKey + uid + System.currentTimeMillis()).hashCode());
    }

    public long getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNikename() {
        return "player " + uid;
    }
}
