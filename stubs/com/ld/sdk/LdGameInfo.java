// Stand-in for the LDPlayer (LeiDian emulator) game SDK, which can't be had here: only what LdmnqChannel calls.
package com.ld.sdk;

public class LdGameInfo {

    public String uid;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleType;
    public String level;
    public String money;
    public String partyName;
}
