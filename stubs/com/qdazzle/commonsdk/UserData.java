// Stand-in for the QuXuan (qdazzle) common SDK's role report, which can't be had here: only what QuXuanCommonSdkImpl sets.
package com.qdazzle.commonsdk;

public class UserData {
    public GAME_ACTION type;
    public String roleId;
    public String roleName;
    public String userId;
    public String userName;
    public String serverId;
    public String serverName;
    public String roleCTime;
    public String roleLevel;
}
