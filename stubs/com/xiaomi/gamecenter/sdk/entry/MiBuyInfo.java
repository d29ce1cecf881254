// Stand-in for the Xiaomi game center SDK, which can't be had here: the order MiChannel fills; no payment reads it here.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {

    public void setCpOrderId(String cpOrderId) {
    }

    public void setCpUserInfo(String cpUserInfo) {
    }

    public void setAmount(int amount) {
    }
}
