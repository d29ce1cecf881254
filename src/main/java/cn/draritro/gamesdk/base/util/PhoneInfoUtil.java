package cn.draritro.gamesdk.base.util;

import android.content.Context;

import cn.draritro.tools.AppUtils;
import cn.draritro.tools.MetaUtils;

/**
 * 应用信息
 */
public class PhoneInfoUtil {

	/**
	 * 打包参数3KWAN_OWN_DEBUG打开SDK自己的调试日志
	 */
	public static boolean getOWNDebug(Context context) {
		return MetaUtils.getBooleanValue(context, "3KWAN_OWN_DEBUG");
	}

	public static String getAppName(Context context) {
		return AppUtils.getAppName(context);
	}

	public static String getGameVersion(Context context) {
		return Utils.getChannelVersion(context);
	}
}
