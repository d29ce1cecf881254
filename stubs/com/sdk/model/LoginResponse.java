// Stand-in for the Mushao (Squirrel) SDK, which can't be had here: only what MushaoChannelImpl calls.
package com.sdk.model;

public class LoginResponse {

    private final String userCode;
    private final String userToken;

    public LoginResponse(String userCode, String userToken) {
        this.userCode = userCode;
        this.userToken = userToken;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserToken() {
        return userToken;
    }
}
