// Stand-in for the LB SDK, which can't be had here: only what LbSdkAdapter calls.
package com.lb.sdk.bean;

/** The role report; the stand-in SDK sends it nowhere. */
public class UserExtraData {

    public void setDataType(int dataType) {
    }

    public void setRoleID(String roleID) {
    }

    public void setRoleName(String roleName) {
    }

    public void setRoleLevel(String roleLevel) {
    }

    public void setServerID(String serverID) {
    }

    public void setServerName(String serverName) {
    }

    public void setMoneyNum(int moneyNum) {
    }

    public void setUid(String uid) {
    }

    public void setAttach(String attach) {
    }
}
