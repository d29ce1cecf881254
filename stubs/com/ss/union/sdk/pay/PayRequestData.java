// Stand-in for the Douyin (ByteDance union) game SDK, which can't be had here: only what DouyinChannel calls.
package com.ss.union.sdk.pay;

public class PayRequestData {

    public PayRequestData(String orderId, String des, int amount) {
    }
}
