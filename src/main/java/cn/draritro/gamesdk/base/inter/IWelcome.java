/*
 * Lets an implementation run its own welcome screen and report through ICallback.
 */
package cn.draritro.gamesdk.base.inter;

import android.app.Activity;

public interface IWelcome {
	/**
	 * 初始化其他的欢迎界面  
	 */
	void initWelcomeActivity(Activity activity,ICallback callback);
}
