// Stand-in for the 921 game (deepsea) SDK, which can't be had here: only what Channel921Game calls.
package com.deepsea.login;

public class LoginResult {

    private final String uid;
    private final String token;

    public LoginResult(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
