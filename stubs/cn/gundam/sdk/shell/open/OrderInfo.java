// Stand-in for the UC (Alibaba) game SDK, which can't be had here: only what UcChannel calls.
package cn.gundam.sdk.shell.open;

public class OrderInfo {
    private final String orderId;
    private final String orderAmount;

    public OrderInfo(String orderId, String orderAmount) {
        this.orderId = orderId;
        this.orderAmount = orderAmount;
    }

    public String getOrderId() { return orderId; }
    public String getOrderAmount() { return orderAmount; }
    public int getPayWay() { return 0; }
    public String getPayWayName() { return ""; }
}
