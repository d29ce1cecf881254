// Stand-in for the Traceless (99you) game SDK, which can't be had here: only what TracelessChannel calls.
package com.traceless.gamesdk.bean;

public class SDKConfig {

    private final String appId;

    public SDKConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
