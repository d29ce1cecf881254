// Stand-in for the Mushao (Squirrel) SDK, which can't be had here: only what MushaoChannelImpl calls.
package com.sdk.model;

/** The role report; the stand-in SDK sends it nowhere. */
public class TSRoleInfo {

    public void setAreaCode(String areaCode) {
    }

    public void setAreaName(String areaName) {
    }

    public void setRoleCode(String roleCode) {
    }

    public void setRoleName(String roleName) {
    }

    public void setRoleLevel(String roleLevel) {
    }

    public void setRoleCreateDate(String roleCreateDate) {
    }

    public void setRoleSex(String roleSex) {
    }

    public void setProCode(String proCode) {
    }

    public void setProName(String proName) {
    }

    public void setPartyCode(String partyCode) {
    }

    public void setPartyName(String partyName) {
    }

    public void setPartyLevel(String partyLevel) {
    }

    public void setPartyChairman(String partyChairman) {
    }

    public void setVipLevel(String vipLevel) {
    }

    public void setGoldValue(String goldValue) {
    }
}
