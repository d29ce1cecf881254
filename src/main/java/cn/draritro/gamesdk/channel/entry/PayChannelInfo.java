/*
 * Plain mutable holder pairing a payment channel id with a charge type.
 */
package cn.draritro.gamesdk.channel.entry;

/**
 * 第三方支付实体. <br> 
 *
 */
public class PayChannelInfo {

	public int payChannelId;
	
	public int chargeType;
}
