package cn.draritro.gamesdk.channel.entry;

/**
 * 聚乐(Jolo)支付订单, toOrderString() 为签名前的订单串
 */
public class OrderInfo2 {

	private String appId;
	private String appName;
	private String orderId;
	private String notifyUrl;
	private String amount;
	private String productDes;
	private String productName;
	private String productId;
	private String userId;
	private String userName;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setProductDes(String productDes) {
		this.productDes = productDes;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String toOrderString() {
		return "app_id=\"" + appId + "\""
				+ "&app_name=\"" + appName + "\""
				+ "&order_id=\"" + orderId + "\""
				+ "&notify_url=\"" + notifyUrl + "\""
				+ "&amount=\"" + amount + "\""
				+ "&product_des=\"" + productDes + "\""
				+ "&product_name=\"" + productName + "\""
				+ "&product_id=\"" + productId + "\""
				+ "&user_id=\"" + userId + "\""
				+ "&user_name=\"" + userName + "\"";
	}
}
