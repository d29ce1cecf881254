// Stand-in for the Gionee (Amigo) game SDK, which can't be had here: the signed-in player, built from the api key.
package com.gionee.gamesdk.floatwindow;

public class AccountInfo {

    public final String mUserId;
    public final String mPlayerId;
    public final String mNickName;
    public final String mToken;

    public AccountInfo(String apiKey) {
        mUserId = String.valueOf(Math.abs((long) String.valueOf(apiKey).hashCode()));
        mPlayerId = mUserId;
        mNickName = "player " + mUserId;
        mToken = Integer.toHexString((mUserId + System.currentTimeMillis()).hashCode());
    }
}
