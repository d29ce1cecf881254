// Stand-in for the Gfan (mappn) game SDK, which can't be had here: only what ChannelImpl43 calls.
package com.mappn.sdk.uc;

public class LoginResult {
    /** How the player signed in: with an account, or the quick (guest) way. */
    public enum LoginType {
        Common, Quick
    }

    private final String userId;

    public LoginResult(String userId) {
        this.userId = userId;
    }

    public LoginType getLoginType() { return LoginType.Common; }
    public String getUserId() { return userId; }
    public String getUserName() { return "gfan_" + userId; }
    public String getToken() { return "gft-" + userId; }
}
