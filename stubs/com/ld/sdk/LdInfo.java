// Stand-in for the LDPlayer (LeiDian emulator) game SDK, which can't be had here: only what LdmnqChannel calls.
package com.ld.sdk;

public class LdInfo {

    public String channel;
    public String sunChannel;
    public String gameId;
    public String appSecret;
}
