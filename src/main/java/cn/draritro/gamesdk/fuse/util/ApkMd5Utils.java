package cn.draritro.gamesdk.fuse.util;

import android.content.Context;

import cn.draritro.tools.encryption.Md5Utils;

import java.io.File;

/**
 * Apk 文件操作工具类
 * 
 */
public class ApkMd5Utils {
	
	/**
	 * 获取 apk 文件对应的 md5 值
	 * @param context
	 * @return 返回 apk 对应 md5 值
	 */
	public static String getApkMd5(Context context) {
		// A null context returns an empty string instead of a hash, so callers must treat "" as no
		// result.
		if (context == null) {
			return "";
		}
		
		// 获取 apk 资源路径
		String resPath = context.getPackageResourcePath();
		
		// 根据路径获取 apk 文件
		File apkFile = new File(resPath);
		
		String md5 = Md5Utils.getFileMD5(apkFile);
		
		// 返回 apk 文件对应的 md5 值
		return md5;
	}

}
