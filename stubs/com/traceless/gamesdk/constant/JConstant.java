// Stand-in for the Traceless (99you) game SDK, which can't be had here: only what TracelessChannel calls.
package com.traceless.gamesdk.constant;

public class JConstant {

    public static final String USERKEY = "uid";
    public static final String TOKENKEY = "token";
}
