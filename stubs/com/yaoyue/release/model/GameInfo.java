// Stand-in for the Yaoyue release SDK's role information, which can't be had here: only what YyReleaseChannel sets.
package com.yaoyue.release.model;

public class GameInfo {

    public void setZoneId(String zoneId) {
    }

    public void setZoneName(String zoneName) {
    }

    public void setRoleId(String roleId) {
    }

    public void setRoleName(String roleName) {
    }

    public void setRoleLevel(String roleLevel) {
    }

    public void setServerId(String serverId) {
    }

    public void setVipLevel(String vipLevel) {
    }
}
