// Stand-in for the Baidu game centre's AIDL service interface, which can't be had here (no game centre on this host): the game's settings handed to the service.
package com.baidu.platformsdk.aidl;

public class GameSetting {

    public enum Domain { DOMAIN_DEBUG, DOMAIN_ONLINE }

    public void setAppID(int appID) {
    }

    public void setAppKey(String appKey) {
    }

    public void setChannel(String channel) {
    }

    public void setUidprefertype(int uidprefertype) {
    }

    public void setDomain(Domain domain) {
    }

    public void setOrientation(int orientation) {
    }
}
