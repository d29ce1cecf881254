// Stand-in for the Momo game SDK, which can't be had here: only what MomoChannel calls.
package com.immomo.gamesdk.bean;

public class MDKPersional {
    private final String userId;

    public MDKPersional(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
