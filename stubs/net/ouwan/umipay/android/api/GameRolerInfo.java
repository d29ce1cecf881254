// Stand-in for the Umipay (ouwan) game SDK, which can't be had here: only what UmipayChannel calls.
package net.ouwan.umipay.android.api;

public class GameRolerInfo {
    public void setServerId(String serverId) { }
    public void setServerName(String serverName) { }
    public void setRoleId(String roleId) { }
    public void setRoleName(String roleName) { }
    public void setRoleLevel(String roleLevel) { }
}
