// Stand-in for the Huawei HMS game SDK, which can't be had here: the signed-in player, built from the app that signs in.
package com.huawei.hms.support.api.entity.game;

public class GameUserData {

    private final String playerId;
    private final String ts = String.valueOf(System.currentTimeMillis());

    public GameUserData(String packageName) {
        playerId = "hw" + Math.abs(packageName.hashCode());
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return "player " + playerId;
    }

    public Integer getIsAuth() {
        return 1;
    }

    public Integer getPlayerLevel() {
        return 1;
    }

    public String getTs() {
        return ts;
    }

    public String getGameAuthSign() {
        return Integer.toHexString((playerId + ts).hashCode());
    }
}
