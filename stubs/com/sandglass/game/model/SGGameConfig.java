// Stand-in for the Sandglass (Linyou) game SDK's game configuration, which can't be had here: only what SandglassSdkAdapter sets.
package com.sandglass.game.model;

import android.os.Bundle;

public class SGGameConfig {

    private String productId;
    private String signKey;

    public void setDebugState(boolean debug) {
    }

    public void setLocation(String location) {
    }

    public void setorientation(int orientation) {
    }

    public void setAdvertiseId(String advertiseId) {
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setChannelParameter(Bundle parameter) {
    }
}
