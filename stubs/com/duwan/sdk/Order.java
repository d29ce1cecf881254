// Stand-in for the Duwan (DW) game SDK, which can't be had here: only what DwSdkChannel calls.
package com.duwan.sdk;

public class Order {

    private String title;
    private String cpOrderId;
    private int money;
    private String cpInfo;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setCpInfo(String cpInfo) {
        this.cpInfo = cpInfo;
    }
}
