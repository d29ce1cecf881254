// Stand-in for the Baidu platform SDK, which can't be had here: the logged-in user the copied BDGameSDK builds.
package com.baidu.platformsdk;

public class BDPlatformUser {

    public enum UserType { Unknown, Baidu, Duoku, _91 }

    public void setUid(String uid) {
    }

    public void setDisplayName(String displayName) {
    }

    public void setBaiduAccountName(String baiduAccountName) {
    }

    public void setBaiduBDUSS(String baiduBDUSS) {
    }

    public void setBaiduOAuthAccessToken(String baiduOAuthAccessToken) {
    }

    public void setBaiduOAuthUid(String baiduOAuthUid) {
    }

    public void setGuest(boolean guest) {
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
    }

    public void setUserType(UserType userType) {
    }
}
