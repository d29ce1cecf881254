package cn.draritro.gamesdk.base.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.draritro.tools.log.LogManager;

/**
 * SDK日志: DEBUG时输出到logcat, 同时交给LogManager写入本地日志文件
 */
public class Logger {

	private static final String TAG = "commonsdk";
	public static boolean DEBUG = false;
	/**
	 * 游戏设置的日志接收者, 见 KKKGameSdk.logHandler
	 */
	public static Handler handler;

	public static void d(String msg) {
		if (DEBUG) {
			Log.d(TAG, msg);
		}
		LogManager.log(TAG, msg);
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (DEBUG) {
			Log.i(tag, msg);
		}
		LogManager.log(tag, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
		LogManager.log(TAG, msg);
	}

	/**
	 * 把日志发给游戏设置的handler
	 */
	public static void logHandler(String msg) {
		if (handler != null) {
			handler.sendMessage(Message.obtain(handler, 0, msg));
		}
	}
}
