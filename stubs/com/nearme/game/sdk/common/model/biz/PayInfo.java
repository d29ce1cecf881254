// Stand-in for the OPPO game center SDK, which can't be had here: the order OppoChannel fills; no payment reads it here.
package com.nearme.game.sdk.common.model.biz;

public class PayInfo {

    public PayInfo(String order, String attach, int amount) {
    }

    public void setProductDesc(String productDesc) {
    }

    public void setProductName(String productName) {
    }

    public void setCallbackUrl(String callbackUrl) {
    }
}
