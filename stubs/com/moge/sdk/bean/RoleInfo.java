// Stand-in for the Leyou (moge) game SDK, which can't be had here: only what LeyouChannel calls.
package com.moge.sdk.bean;

public class RoleInfo {

    private boolean createRole;
    private String partyName;
    private String roleBalance;
    private String roleCreateTime;
    private String roleID;
    private String roleLevel;
    private String roleName;
    private String serverID;
    private String serverName;
    private String vipLevel;

    public void setCreateRole(boolean createRole) { this.createRole = createRole; }

    public void setPartyName(String partyName) { this.partyName = partyName; }

    public void setRoleBalance(String roleBalance) { this.roleBalance = roleBalance; }

    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }

    public void setRoleID(String roleID) { this.roleID = roleID; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setServerID(String serverID) { this.serverID = serverID; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
}
