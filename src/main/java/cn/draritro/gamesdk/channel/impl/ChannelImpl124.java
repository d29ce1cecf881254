package cn.draritro.gamesdk.channel.impl;

/**
 * Nubiya(努比亚), 渠道id 124, 走3K账号sdk
 */
public class ChannelImpl124 extends CommonSdkChannel {

	@Override
	public String getChannelName() {
		return "nubiya";
	}
}
