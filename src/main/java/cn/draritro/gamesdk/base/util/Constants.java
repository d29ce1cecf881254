package cn.draritro.gamesdk.base.util;

import java.io.Serializable;

/**
 * 融合层与渠道共享的运行时常量
 */
public class Constants implements Serializable {

	public String sdkVersion;
	public String huawei_company_name;
	public int fromId3k;
	public String channelName;
	public String channelVersion;
	public String ext_ad;
}
