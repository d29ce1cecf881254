/*
 * Custom Application that passes its base context and its creation to the game SDK, so the SDK is
 * set up before any activity starts.
 */
package net.mellalor.qysg2d;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.draritro.gamesdk.KKKGameSdk;

import com.ijiami.ProxyApplication;

public class SdkApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		Log.i("SDK", "SDK Application is attachBaseContext!");
		super.attachBaseContext(base);
		KKKGameSdk.getInstance().attachBaseContext(this , base);
	}

	@Override
	public void onCreate() {
		// ProxyApplication.initGame runs before super.onCreate, and the SDK's initApplication runs
		// after it.
		new ProxyApplication().initGame(this) ;
		Log.i("SDK", "SDK Application is Creat!");
		super.onCreate();
		KKKGameSdk.getInstance().initApplication(this);
	}
}
