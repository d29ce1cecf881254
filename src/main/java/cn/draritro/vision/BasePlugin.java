/*
 * Base class for plugins. Each plugin marks itself able to work when constructed and reads the
 * context from the Avenger config at that moment. obtain returns the plugin cast to the subclass
 * type.
 */
package cn.draritro.vision;

import android.content.Context;

/**
 * Description: Plugin 基类
 */
public abstract class BasePlugin<T extends BasePlugin> implements IPlugin{



	protected boolean mIsCanWork = false;
	
	protected Context mContext = Avenger.getInstance().getAvengerConfig().getContext();

	public BasePlugin() {
		mIsCanWork = true;
	}

	public T obtain(){
		return (T) this;
	}
	
	@Override
	public void setCanWork(boolean flag) {
		this.mIsCanWork = flag;
	}
	
	
	@Override
	public boolean isCanWork() {
		return mIsCanWork;
	}
	
}
