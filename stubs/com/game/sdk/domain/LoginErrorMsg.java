// Stand-in for the Yuewan game SDK (com.game.sdk), which can't be had here: only what YuewanChannel calls.
package com.game.sdk.domain;

public class LoginErrorMsg {

    public int code;
    public String msg;
}
