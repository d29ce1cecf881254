package cn.draritro.gamesdk.channel.util;

import cn.draritro.gamesdk.base.inter.IWXApi;

/**
 * 融合层的微信回调: ChannelManager.setFuseWxApi 设置, 微信回调页 KKKWXEntryActivity 读取
 */
public class WxApiHolder {

	public static IWXApi wxApi;
}
