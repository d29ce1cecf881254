// Stand-in for the Yuewan game SDK (com.game.sdk), which can't be had here: only what YuewanChannel calls.
package com.game.sdk.domain;

public class LogincallBack {

    public String username;
    public String udtoken;

    @Override
    public String toString() {
        return "LogincallBack{username='" + username + "', udtoken='" + udtoken + "'}";
    }
}
