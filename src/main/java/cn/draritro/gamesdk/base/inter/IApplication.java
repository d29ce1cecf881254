/*
 * Receives Application-level hooks: base-context attachment and setup of the shared game APIs.
 */
package cn.draritro.gamesdk.base.inter;

import android.app.Application;
import android.content.Context;

public interface IApplication {

	/**
	 * 初始化公共的api
	 */
	void initGamesApi(Application application);

	void attachBaseContext(Application application,Context base);
}
