// Stand-in for the Baidu CPS (promotion tracking) SDK, which can't be had here: the order reported when it is made and paid.
package com.baidu.fy.cps;

public class OrderInfo {

    public void setOrderSerial(String orderSerial) {
    }

    public void setIapId(String iapId) {
    }

    public void setPaymentType(int paymentType) {
    }

    public void setAmount(int amount) {
    }

    public void setVirtualAmount(int virtualAmount) {
    }
}
