// Stand-in for the Xiaomi game center SDK, which can't be had here: the role MiChannel reports; nothing reads it here.
package com.xiaomi.gamecenter.sdk;

public class RoleData {

    public void setLevel(String level) {
    }

    public void setRoleId(String roleId) {
    }

    public void setRoleName(String roleName) {
    }

    public void setServerId(String serverId) {
    }

    public void setServerName(String serverName) {
    }

    public void setZoneId(String zoneId) {
    }

    public void setZoneName(String zoneName) {
    }
}
