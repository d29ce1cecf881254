// Stand-in for the Nox (YeShen emulator) game SDK, which can't be had here: only what NoxChannel calls.
package com.bignox.sdk.export.entity;

public class KSAppEntity {

    private String appId;
    private String appKey;

    public String getAppId() { return appId; }

    public void setAppId(String appId) { this.appId = appId; }

    public String getAppKey() { return appKey; }

    public void setAppKey(String appKey) { this.appKey = appKey; }
}
