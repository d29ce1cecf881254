// Stand-in for the Mushao (Squirrel) SDK, which can't be had here: only what MushaoChannelImpl calls.
package com.nut.android.sdk.entity;

public class SdkConfig {

    private String productCode;
    private String productKey;
    private String gameKey;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getGameKey() {
        return gameKey;
    }

    public void setGameKey(String gameKey) {
        this.gameKey = gameKey;
    }

    public void setScreenOrientation(int screenOrientation) {
    }

    public void setAutoToolball(boolean autoToolball) {
    }

    public void setAutoOpenLoginPage(boolean autoOpenLoginPage) {
    }

    public void setShowLog(boolean showLog) {
    }
}
