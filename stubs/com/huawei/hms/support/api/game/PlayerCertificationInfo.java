// Stand-in for the Huawei HMS game SDK, which can't be had here: the player's real-name state.
package com.huawei.hms.support.api.game;

public class PlayerCertificationInfo {

    private final Status status;
    private final int adult;

    public PlayerCertificationInfo(int statusCode, int adult) {
        this.status = new Status(statusCode);
        this.adult = adult;
    }

    public Status getStatus() {
        return status;
    }

    public int hasAdault() {
        return adult;
    }
}
