// Stand-in for the Sogou game-centre SDK, which can't be had here: only what SogouChannel calls.
package com.sogou.gamecenter.sdk.bean;

public class UserInfo {
    private final long userId;

    public UserInfo(long userId) {
        this.userId = userId;
    }

    public long getUserId() { return userId; }
    public String getSessionKey() { return "sgs-" + Long.toHexString(userId); }
}
