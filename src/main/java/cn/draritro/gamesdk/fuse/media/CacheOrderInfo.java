/*
 * Mutable holder for one cached order row, with every field kept as a String to match the text
 * columns MediaOrderDbUtils stores. Numeric fields such as price, times and query count must be
 * parsed by callers.
 */
package cn.draritro.gamesdk.fuse.media;

public class CacheOrderInfo {

    /**
     * 订单id
     */
    private String orderId;
    /**
     * 订单价格
     */
    private String price;
    /**
     * 支付渠道
     */
    private String payChannelId;
    /**
     * 订单的缓存时间
     */
    private String orderCacheTime;
    /**
     * 最后一次查询的时间
     */
    private String lastQueryTime;
    /**
     * 查询的次数
     */
    private String queryCount;


    /**
     * Single-method callback that receives a CacheOrderInfo.
     */
    public interface CacheOrderCallback{
        void onOrderFinish(CacheOrderInfo cacheOrderInfo);
    }


    /**
     * Positional: orderId, price, payChannelId, orderCacheTime, lastQueryTime, queryCount; fewer
     * than six strings throws ArrayIndexOutOfBoundsException, and extras are ignored.
     */
    CacheOrderInfo(String... strings) {
        this.orderId = strings[0];
        this.price = strings[1];
        this.payChannelId = strings[2];
        this.orderCacheTime = strings[3];
        this.lastQueryTime = strings[4];
        this.queryCount = strings[5];
    }

    /**
     * Accessors are package-private, so only code in this package can read or change an order.
     */
    String getOrderId() {
        return orderId;
    }

    String getPrice() {
        return price;
    }

    String getPayChannelId() {
        return payChannelId;
    }

    String getOrderCacheTime() {
        return orderCacheTime;
    }

    String getLastQueryTime() {
        return lastQueryTime;
    }

    String getQueryCount() {
        return queryCount;
    }

    void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    void setPrice(String price) {
        this.price = price;
    }

    void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }

    void setOrderCacheTime(String orderCacheTime) {
        this.orderCacheTime = orderCacheTime;
    }

    void setLastQueryTime(String lastQueryTime) {
        this.lastQueryTime = lastQueryTime;
    }

    void setQueryCount(String queryCount) {
        this.queryCount = queryCount;
    }
}
