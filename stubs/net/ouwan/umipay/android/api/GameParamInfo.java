// Stand-in for the Umipay (ouwan) game SDK, which can't be had here: only what UmipayChannel calls.
package net.ouwan.umipay.android.api;

public class GameParamInfo {
    String appId;
    String appSecret;

    public void setAppId(String appId) { this.appId = appId; }
    public void setAppSecret(String appSecret) { this.appSecret = appSecret; }
    public void setTestMode(boolean testMode) { }
}
