// Stand-in for the Zhuoyou (ZhuoYi) pay SDK, which can't be had here: the payment ZyscChannel hands in.
package com.zhuoyou.pay.sdk.entity;

public class PayParams {

    public void setAmount(int amount) {
    }

    public void setPropsName(String propsName) {
    }

    public void setOrderId(String orderId) {
    }

    public void setExtraParam(String extraParam) {
    }
}
