// Stand-in for the Kaopu super SDK, which can't be had here: only what KaopuChannel calls.
package com.kaopu.supersdk.model;

/** The role report; the stand-in SDK sends it nowhere. */
public class UpLoadData {

    public void setServerID(String serverID) {
    }

    public void setServerName(String serverName) {
    }

    public void setGameRoleBalance(String gameRoleBalance) {
    }

    public void setVipLevel(String vipLevel) {
    }

    public void setRoleId(String roleId) {
    }

    public void setRoleName(String roleName) {
    }

    public void setRoleCTime(String roleCTime) {
    }

    public void setRoleLevel(int roleLevel) {
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
    }

    public void setGuildId(String guildId) {
    }

    public void setGuildName(String guildName) {
    }

    public void setGuildLevel(String guildLevel) {
    }

    public void setGuildLeader(String guildLeader) {
    }

    public void setPower(long power) {
    }
}
