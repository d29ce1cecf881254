// Stand-in for the Baidu game centre's AIDL service interface, which can't be had here (no game centre on this host): the user the service answers with.
package com.baidu.platformsdk.aidl;

public class BDPlatformUserAidl {

    public String getUid() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }

    public String getBaiduAccountName() {
        return null;
    }

    public String getBaiduBDUSS() {
        return null;
    }

    public String getBaiduOAuthAccessToken() {
        return null;
    }

    public String getBaiduOAuthUid() {
        return null;
    }

    public boolean isGuest() {
        return false;
    }

    public boolean isThirdPartyUser() {
        return false;
    }

    public int getType() {
        return 0;
    }
}
