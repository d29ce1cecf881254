package cn.draritro.gamesdk.channel.impl;

/**
 * bilibili(哔哩哔哩), 渠道id 174, 走3K账号sdk
 */
public class ChannelImpl174 extends CommonSdkChannel {

	@Override
	public String getChannelName() {
		return "bilibili";
	}
}
