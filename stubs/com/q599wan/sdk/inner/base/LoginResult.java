// Stand-in for the 599wan (I9) game SDK, which can't be had here: only what I9SdkChannel calls.
package com.q599wan.sdk.inner.base;

public class LoginResult {

    private final String uuid;
    private final String username;
    private final String sessionId;

    public LoginResult(String uuid, String username, String sessionId) {
        this.uuid = uuid;
        this.username = username;
        this.sessionId = sessionId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUsername() {
        return username;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        return "LoginResult{uuid='" + uuid + "', username='" + username + "', sessionId='" + sessionId + "'}";
    }
}
