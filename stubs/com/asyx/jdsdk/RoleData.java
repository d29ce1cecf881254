// Stand-in for the JD game SDK, which can't be had here: only what JdChannel calls.
package com.asyx.jdsdk;

public class RoleData {
    public void setRoleID(String roleId) { }
    public void setRoleName(String roleName) { }
    public void setRoleLevel(String roleLevel) { }
    public void setServerID(String serverId) { }
    public void setServerName(String serverName) { }
    public void setMoneyNum(String moneyNum) { }
    public void setRoleCreateTime(String roleCreateTime) { }
    public void setRoleLevelUpTime(String roleLevelUpTime) { }
    public void setVip(String vip) { }
    public void setRoleGender(String roleGender) { }
    public void setProfessionID(String professionId) { }
    public void setProfessionName(String professionName) { }
    public void setPower(String power) { }
    public void setPartyID(String partyId) { }
    public void setPartyName(String partyName) { }
    public void setPartyMasterID(String partyMasterId) { }
    public void setPartyMasterName(String partyMasterName) { }
}
