package cn.draritro.vision;

/**
 * Description: 插件接口
 */
public interface IPlugin {

	/**
	 * 插件反馈名称
	 * @return
	 */
	public String getPluginName();
	
	/**
	 * 插件可否使用
	 * @return
	 */
	public boolean isCanWork();

	/**
	 * 设置是否可用
	 * @param canWork
	 */
	public void setCanWork(boolean canWork);
	
	
	/**
	 * 插件销毁收尾工作
	 */
	public void onDestroy();
}
