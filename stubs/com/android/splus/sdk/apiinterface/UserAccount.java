// Stand-in for the Splus (11wan) SDK's signed-in account, which can't be had here: only what ChannelImpl135 reads.
package com.android.splus.sdk.apiinterface;

public class UserAccount {

    private final String uid;
    private final String sign;
    private final long timestamp = System.currentTimeMillis() / 1000;
    private final boolean switchAccount;

    UserAccount(Integer appId, String appKey, boolean switchAccount) {
        this.uid = "splus_" + appId + (switchAccount ? "_2" : "");
        this.sign = Integer.toHexString((uid + timestamp + appKey).hashCode());
        this.switchAccount = switchAccount;
    }

    public String getUserName() {
        return "player_" + uid;
    }

    public String getUserUid() {
        return uid;
    }

    public String getChannelName() {
        return "splus";
    }

    public String getChannelLable() {
        return "splus";
    }

    public boolean isSwitchAccount() {
        return switchAccount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
