// Stand-in for the UC (Alibaba) game SDK, which can't be had here: only what UcChannel calls.
package cn.gundam.sdk.shell.open;

public class ParamInfo {
    private int cpId;
    private int gameId;
    private int serverId;

    public void setCpId(int cpId) { this.cpId = cpId; }
    public void setGameId(int gameId) { this.gameId = gameId; }
    public void setServerId(int serverId) { this.serverId = serverId; }
    public void setEnablePayHistory(boolean enable) { }
    public void setEnableUserChange(boolean enable) { }
    public void setOrientation(UCOrientation orientation) { }

    /** The game this SDK signs players in for, as the session id carries it. */
    public String gameKey() {
        return cpId + "-" + gameId + "-" + serverId;
    }
}
