// Stand-in for the Meizu game SDK, which can't be had here: the signed-in player, built from the app id.
package com.meizu.gamesdk.model.model;

public class MzAccountInfo {

    private final String uid;
    private final String session;

    public MzAccountInfo(String appId) {
        uid = String.valueOf(Math.abs((long) String.valueOf(appId).hashCode()));
        session = Integer.toHexString((uid + System.currentTimeMillis()).hashCode());
    }

    public String getUid() {
        return uid;
    }

    public String getSession() {
        return session;
    }

    public String getName() {
        return "player " + uid;
    }
}
