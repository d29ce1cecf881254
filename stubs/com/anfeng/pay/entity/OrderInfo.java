// Stand-in for the AnFeng game SDK, which can't be had here: only what AnFengChannel calls.
package com.anfeng.pay.entity;

public class OrderInfo {

    private final String orderId;
    private final String price;
    private final String productName;
    private final String productDesc;

    public OrderInfo(String orderId, String price, String productName, String productDesc) {
        this.orderId = orderId;
        this.price = price;
        this.productName = productName;
        this.productDesc = productDesc;
    }
}
