// Stand-in for the Kaopu super SDK, which can't be had here: only what KaopuChannel calls.
package com.kaopu.supersdk.model;

public class UserInfo {

    private final String userId;
    private final String username;

    public UserInfo(String userId, String username) {
        this.userId = userId;
        this.username = username;
    }

    public static String getDeprecatedUserID(UserInfo userInfo) {
        return userInfo.userId;
    }

    public String getUsername() {
        return username;
    }
}
