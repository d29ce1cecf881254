/*
 * Shared constants: the log tag of the plugin system and, under PluginConst, asset file names and
 * integer plugin type keys.
 */
package cn.draritro.vision;

public class Const {

	//ALL LOG TAG
	public static final String LOG_TAG = "Avenger";


	/**
	 * 插件常量
	 */
	public static final class PluginConst{
		//插件配置
		public static final String PLUGIN_CONFIG_FILE = "avenger_plugins_config.xml";

		//本地配置文件
		public static final String AVENGER_LOCAL_CONFIG = "avenger_local_local.properties";

		//插件的Key值(尽量于PluginName保持一致)
		//网络Nat映射插件
		public static final int PLUGIN_TYPE_NETWORKNAT = 1;
		//DataSDK插件
		public static final int PLUGIN_TYPE_DATASDK = 2;



	}
}
