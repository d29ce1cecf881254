// Stand-in for the 3K account SDK (a separate 3K product, shipped as its own jar), which can't be had here: the init settings the channels hand to it.
package cn.draritro.sdk.entry;

public class KkkinitInfo {

    private String fromId;
    private String gameId;

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setLandS(boolean landS) {
    }
}
