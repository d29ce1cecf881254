package cn.draritro.gamesdk.base.entity;

import java.io.Serializable;

/**
 * 充值信息, amount 单位为分
 */
public class KKKGameChargeInfo implements Serializable {

	private int amount;
	private String productId;
	private String productIdCp;
	private String productName;
	private int rate;
	private String des;
	private String callbackURL;
	private String callBackInfo;
	private String callBackInfoCP;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String sociaty;
	private String lastMoney;
	private String vipLevel;
	private String uid;
	private String orderId;
	private String orderSign;
	private String channelNotifyUrl;
	private boolean state;
	private String msg;
	private String vivoSign;
	private boolean onlyNeedPay;
	private String sociatylevel;
	private String petlevel;
	private String fortlevel;
	private String cpRoleChannelId;
	private String cpSign;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getProductId() {
		return productId;
	}

	/**
	 * 第一次设置的是游戏中的商品id, 之后由融合下单结果覆盖
	 */
	public void setProductId(String productId) {
		if (productIdCp == null) {
			productIdCp = productId;
		}
		this.productId = productId;
	}

	public String getProductIdCp() {
		return productIdCp;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getCallbackURL() {
		return callbackURL;
	}

	public void setCallbackURL(String callbackURL) {
		this.callbackURL = callbackURL;
	}

	public String getCallBackInfo() {
		return callBackInfo;
	}

	public void setCallBackInfo(String callBackInfo) {
		this.callBackInfo = callBackInfo;
	}

	public String getCallBackInfoCP() {
		return callBackInfoCP;
	}

	public void setCallBackInfoCP(String callBackInfoCP) {
		this.callBackInfoCP = callBackInfoCP;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getSociaty() {
		return sociaty;
	}

	public void setSociaty(String sociaty) {
		this.sociaty = sociaty;
	}

	public String getLastMoney() {
		return lastMoney;
	}

	public void setLastMoney(String lastMoney) {
		this.lastMoney = lastMoney;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderSign(String orderSign) {
		this.orderSign = orderSign;
	}

	public String getChannelNotifyUrl() {
		return channelNotifyUrl;
	}

	public void setChannelNotifyUrl(String channelNotifyUrl) {
		this.channelNotifyUrl = channelNotifyUrl;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getVivoSign() {
		return vivoSign;
	}

	public void setVivoSign(String vivoSign) {
		this.vivoSign = vivoSign;
	}

	public boolean isOnlyNeedPay() {
		return onlyNeedPay;
	}

	public String getSociatylevel() {
		return sociatylevel;
	}

	public String getPetlevel() {
		return petlevel;
	}

	public String getFortlevel() {
		return fortlevel;
	}

	public String getCpRoleChannelId() {
		return cpRoleChannelId;
	}

	public String getCpSign() {
		return cpSign;
	}

	/**
	 * 虚拟货币数量: 元 * 比率
	 */
	public int getChargeMount() {
		return amount / 100 * rate;
	}

	@Override
	public String toString() {
		return "KKKGameChargeInfo{amount=" + amount + ", productId=" + productId + ", productName=" + productName
				+ ", rate=" + rate + ", serverId=" + serverId + ", roleId=" + roleId + ", roleName=" + roleName
				+ ", callbackURL=" + callbackURL + ", callBackInfo=" + callBackInfo + "}";
	}
}
