/*
 * Adds order-id creation to CommonInterface; the method returns void, so the result comes back
 * through IRequestCallback.
 */
package cn.draritro.gamesdk.base.inter;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;

public interface IOrder extends CommonInterface{
	/**
	 * 创建自定义的订单 会话级订单等等
	 */
	public void getOrderId(Activity activity,KKKGameChargeInfo chargeInfo,IRequestCallback requestCallback);
}
