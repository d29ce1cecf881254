// Stand-in for the ShouMeng (sdklm) game SDK, which can't be had here: only what ShouMengChannel calls.
package com.sdklm.entity;

public class GameRoleInfo {

    private String creationTime;
    private String roleName;
    private String serverId;

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
