// Stand-in for the Coolpad pay SDK, which can't be had here: the order CoolpadChannel fills; no payment reads it here.
package com.yulong.android.paysdk.base.common;

public class PayInfo {

    public void setAppId(String appId) {
    }

    public void setPayKey(String payKey) {
    }

    public void setPrice(int price) {
    }

    public void setPoint(int point) {
    }

    public void setQuantity(int quantity) {
    }

    public void setName(String name) {
    }

    public void setCpOrder(String cpOrder) {
    }

    public void setCpPrivate(String cpPrivate) {
    }
}
