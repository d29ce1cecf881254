// Stand-in for the LeTV (Le) account SDK, which can't be had here: the signed-in player, built from the app that signs in.
package com.le.accountoauth.utils;

public class LeUserInfo {

    private final String userId;
    private final String accessToken;

    public LeUserInfo(String packageName) {
        userId = String.valueOf(Math.abs((long) packageName.hashCode()));
        accessToken = Integer.toHexString((userId + System.currentTimeMillis()).hashCode());
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
