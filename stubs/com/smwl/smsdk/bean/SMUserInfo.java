// Stand-in for the X7 (smwl) game SDK, which can't be had here: the logged-in player.
package com.smwl.smsdk.bean;

public class SMUserInfo {

    private final String tokenkey;

    public SMUserInfo(String tokenkey) {
        this.tokenkey = tokenkey;
    }

    public String getTokenkey() {
        return tokenkey;
    }
}
