// Stand-in for the U8 SDK, which can't be had here: only what U8Channel calls.
package com.u8.sdk;

/** The role report; the stand-in SDK sends it nowhere. */
public class UserExtraData {

    public void setDataType(int dataType) {
    }

    public void setServerID(int serverID) {
    }

    public void setServerName(String serverName) {
    }

    public void setRoleID(String roleID) {
    }

    public void setRoleName(String roleName) {
    }

    public void setPartyName(String partyName) {
    }

    public void setRoleLevel(String roleLevel) {
    }

    public void setVip(String vip) {
    }

    public void setMoneyNum(int moneyNum) {
    }

    public void setRoleCreateTime(long roleCreateTime) {
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
    }
}
