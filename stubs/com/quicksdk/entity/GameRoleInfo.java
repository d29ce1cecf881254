// Stand-in for the QuickSDK aggregator SDK, which can't be had here: only what QuickSdkChannel calls.
package com.quicksdk.entity;

/** The role report; the stand-in SDK sends it nowhere. */
public class GameRoleInfo {

    public void setServerID(String serverID) {
    }

    public void setServerName(String serverName) {
    }

    public void setGameRoleName(String gameRoleName) {
    }

    public void setGameRoleID(String gameRoleID) {
    }

    public void setGameUserLevel(String gameUserLevel) {
    }

    public void setVipLevel(String vipLevel) {
    }

    public void setGameBalance(String gameBalance) {
    }

    public void setPartyName(String partyName) {
    }

    public void setRoleCreateTime(String roleCreateTime) {
    }

    public void setPartyId(String partyId) {
    }

    public void setGameRoleGender(String gameRoleGender) {
    }

    public void setGameRolePower(String gameRolePower) {
    }

    public void setPartyRoleId(String partyRoleId) {
    }

    public void setPartyRoleName(String partyRoleName) {
    }

    public void setProfessionId(String professionId) {
    }

    public void setProfession(String profession) {
    }

    public void setFriendlist(String friendlist) {
    }
}
