// Stand-in for the iQIYI (PPS) game SDK, which can't be had here: only what PpsChannel calls.
package com.iqiyi.sdk.platform;

public class GameUser {
    public String uid;
    public String timestamp;
    public String sign;
}
