package cn.draritro.gamesdk.base.util;

import java.io.Serializable;

/**
 * SDK运行配置: 域名模式与共享常量
 */
public class Config implements Serializable {

	/**
	 * 域名模式: 1 demo, 2 test, 3 online, 4 majia
	 */
	public int ipModel;
	public Constants constants;

	public Constants getConstants() {
		return constants;
	}
}
