// Stand-in for the Juefeng SDK's signed-in player, which can't be had here: only what JuefengChannel reads.
package com.juefeng.sdk.juefengsdk.services.bean;

public class LogincallBack {

    private final String userId;
    private final String token;

    public LogincallBack(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return "player_" + userId;
    }

    public String getToken() {
        return token;
    }
}
