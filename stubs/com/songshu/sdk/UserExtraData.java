// Stand-in for the YinHu (songshu) game SDK, which can't be had here: only what YinHuChannel calls.
package com.songshu.sdk;

public class UserExtraData {

    private int dataType;
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private int moneyNum;
    private String mroleCTime;
    private String roleGameName;
    private String others;
    private String gameName;

    public void setDataType(int dataType) { this.dataType = dataType; }

    public void setServerID(int serverID) { this.serverID = serverID; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setRoleID(String roleID) { this.roleID = roleID; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }

    public void setMroleCTime(String mroleCTime) { this.mroleCTime = mroleCTime; }

    public void setRoleGameName(String roleGameName) { this.roleGameName = roleGameName; }

    public void setOthers(String others) { this.others = others; }

    public void setGameName(String gameName) { this.gameName = gameName; }
}
