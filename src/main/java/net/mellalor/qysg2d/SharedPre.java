/*
 * Reads and writes single string values in private SharedPreferences files named by the caller,
 * logging and swallowing any exception.
 */
package net.mellalor.qysg2d;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPre {
	private static final String TAG = SharedPre.class.getName();

	/**
	 * 为指定的首选项赋值
	 */
	public static void setSharedPreferences(Context pContext,
			String pSettingKey, String pValue, String FileName) {
		try {
			SharedPreferences.Editor mEditor = pContext.getSharedPreferences(FileName,
					Context.MODE_PRIVATE).edit();
			mEditor.putString(pSettingKey, pValue);
			// commit writes synchronously, and its success result is ignored.
			mEditor.commit();
		} catch (Exception pError) {
			pError.printStackTrace();
			Log.i(TAG, "设置首选项失败！");
		}
	}

	/**
	 * 获取指定首选项的值，失败时返回 null
	 */
	public static String getSharedPreferences(Context pContext,
			String pSettingKey, String FileName) {
		String mStr = null;

		try {
			SharedPreferences mSharedPreferences = pContext
					.getSharedPreferences(FileName, Context.MODE_PRIVATE);
			// A missing key yields "", so a null return only means that an exception occurred.
			mStr = mSharedPreferences.getString(pSettingKey, "");
		} catch (Exception pError) {
			pError.printStackTrace();
			Log.i(TAG, "获取首选项失败！");
		}
		return mStr;
	}
}
