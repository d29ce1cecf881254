package cn.draritro.gamesdk.channel.impl;

/**
 * BlueStacks(蓝叠模拟器), 渠道id 202, 走3K账号sdk
 */
public class ChannelImpl202 extends CommonSdkChannel {

	@Override
	public String getChannelName() {
		return "bluestacks";
	}
}
