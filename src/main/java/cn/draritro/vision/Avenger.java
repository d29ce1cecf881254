/*
 * Single entry point of the plugin system, built as a lazily created singleton that owns one
 * AvengerConfig. initSystem stores the application context, loads local properties and has the
 * plugin factory load plugins, then sets the inited flag. obtainPlugin throws until that flag is
 * set. onDestory resets the config, so initSystem is needed again afterwards.
 */
package cn.draritro.vision;

import android.content.Context;

import cn.draritro.jarvis.log.JLog;
import cn.draritro.vision.factorys.PluginFactory;

/**
 * Description: Avenger 插件系统入口
 */
public final class Avenger {
	

	private static Avenger instance = null;
	
	private AvengerConfig avengerConfig = null;

	private Avenger(){
		avengerConfig=new AvengerConfig();
	}
	
	/**
	 * 获取实例
	 * @return
	 */
	public static Avenger getInstance() {
		// Double-checked locking: the unlocked check skips the lock once the instance exists, and
		// the locked check stops two threads from both constructing it.
		if(instance==null) {
			synchronized (Avenger.class) {
				if(instance==null) {
					instance=new Avenger();
				}
			}
		}
		return instance;
	}

	/**
	 * 初始化Avenger系统
	 * @param context
	 */
	public void initSystem(Context context) {
		if(context==null) {
			throw new IllegalArgumentException("Context Argument can't not be null...");
		}

		// Only the application context is kept, and it outlives any activity that was passed in.
		avengerConfig.setContext(context.getApplicationContext());

		//日志
		JLog.init(true);

		//加载本地配置
		avengerConfig.loadLocalConfig();

		//加载支持的插件
		PluginFactory.getInstance().loadPlugin(context.getApplicationContext());

		avengerConfig.setInited(true);
	}

	/**
	 * 返回配置项
	 * @return
	 */
	public AvengerConfig getAvengerConfig() {
		return avengerConfig;
	}

	/**
	 * 根据分类获取对应的插件
	 * @param plugin
	 * @return
	 */
	public BasePlugin obtainPlugin(AvengerConfig.AvengerSubPlugin plugin) {
		if(!avengerConfig.isInited()) {
			throw new RuntimeException("Avenger System 开没有初始化,请在调用此方法前先调用initSystem接口进行初始化工作");
		}
		return avengerConfig.obtainPlugin(plugin);
	}

	/**
	 * avenger退出
	 */
	public void onDestory() {
		avengerConfig.onDestory();
	}
}
