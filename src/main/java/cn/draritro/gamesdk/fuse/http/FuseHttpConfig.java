package cn.draritro.gamesdk.fuse.http;

import android.app.Activity;

import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.fuse.util.CommonParamMap;
import cn.draritro.tools.device.DeviceInfoUtils;

/**
 * 渠道初始化后的融合请求配置: 把包与设备参数放入全局参数 CommonParamMap(分享链接等读取)
 */
public class FuseHttpConfig {

	public static Activity activity;
	public static Config config;

	public static void init() {
		CommonParamMap.putParam("package_id", MetaDataUtil.get3kPackageId(activity));
		CommonParamMap.putParam("imei", DeviceInfoUtils.getImei(activity));
	}
}
