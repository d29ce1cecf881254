// Stand-in for the Anzhi game SDK, which can't be had here: only what AnzhiChannel calls.
package com.anzhi.sdk.middle.manage;

public class CPInfo {
    public void setAppKey(String appKey) { }
    public void setSecret(String secret) { }
    public void setChannel(String channel) { }
    public void setGameName(String gameName) { }
}
