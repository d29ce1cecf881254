// Stand-in for the QuickSDK aggregator SDK, which can't be had here: only what QuickSdkChannel calls.
package com.quicksdk.entity;

public class OrderInfo {

    private String cpOrderID;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setGoodsName(String goodsName) {
    }

    public void setCount(int count) {
    }

    public void setAmount(int amount) {
    }

    public void setGoodsID(String goodsID) {
    }

    public void setExtrasParams(String extrasParams) {
    }
}
