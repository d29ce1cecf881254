package cn.draritro.gamesdk.fuse.bean.order;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融合下单接口的结果
 */
public class OrderResult {

    public OrderData orderData;

    public static OrderResult parse(String str) {
        OrderResult orderResult = new OrderResult();
        orderResult.orderData = new OrderData();
        try {
            JSONObject jsonObject = new JSONObject(str);
            orderResult.orderData.orderId = jsonObject.getString("order_id");
            orderResult.orderData.orderSign = jsonObject.optString("order_sign");
            orderResult.orderData.channelNotifyUrl = jsonObject.optString("channel_notify_url");
            orderResult.orderData.productId = jsonObject.optString("product_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderResult;
    }

    public static class OrderData {
        public String orderId;//融合订单号
        public String orderSign;//订单签名
        public String channelNotifyUrl;//渠道充值回调地址
        public String productId;//融合商品id
    }
}
