/*
 * Manages plugin APK files for the SDK. It reads a JSON list of bundled plugins from the assets
 * file kkk_fuse/fuse_conf and copies bundled APKs into the app-private "fuse_apks" directory,
 * where the lookup, delete and config checks also look. downPlugin either reuses a versioned APK
 * already on external storage whose MD5 matches, or downloads it on a background thread. It then
 * records the version in the plugin's PluginEntity through PluginConfig and may copy the file into
 * the private directory. Per-plugin MD5 strings live in SharedPreferences named "kkk_plugin_" plus
 * the plugin name.
 */
package cn.draritro.gamesdk.base.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.util.HttpDown;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.tools.FileUtils;
import cn.draritro.tools.SDCardUtils;
import cn.draritro.tools.encryption.Md5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件工具
 */
public class PluginUtils {

	//region plugin check
	/**
	 * 通过插件名称获取此插件的版本号
	 * @param context
	 * @param pluginName
	 * @return
	 */
	public static int getAssetsPluginVersionByPluginName(Context context, String pluginName) {
		// Stays 0 when the name is empty, the config can't be read, the plugin isn't listed or the
		// JSON is malformed.
		int pluginVersionInt = 0;
		if(!TextUtils.isEmpty(pluginName)) {
			String content = getAssetsPluginFileContent(context);
			if(content != null && !TextUtils.isEmpty(content)) {
				try {
					// The config must be a JSON array of objects with "plugin" and "version" keys.
					// For [{"plugin":"a.apk","version":3}] and pluginName "a.apk" the result is 3.
					// An entry without "plugin" throws, which ends the whole scan with 0 even if a
					// later entry matches.
					JSONArray jsonArray = new JSONArray(content);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						String plugin = jsonObject.getString("plugin");
						if(plugin.equals(pluginName)) {
							int version = jsonObject.getInt("version");
							return version;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return pluginVersionInt;
	}
	/**
	 * 读取assets/kkk_fuse 目录下的 fuse_conf 文件内容
	 * @param context
	 * @return
	 */
	public static String getAssetsPluginFileContent(Context context) {
		String content = null;
		try {
			// Any read failure is caught, so callers get null and must check for it.
			content = FileUtils.readFileFromAssets(context, "kkk_fuse/fuse_conf");
			Logger.d("fuse_conf：" + content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	/**
	 * 查看assets目录中是否存在此插件
	 * @param context
	 * @param pluginName
	 * @return
	 */
	public static boolean checkAssetsPluginExists(Context context, String pluginName) {
		//获取应用程序管理器
		AssetManager am=context.getAssets();
		String[] files = null;
		//通过管理器获得assets中得文件
		try {
			files=am.list("kkk_fuse");
		} catch(Exception e) {
			e.printStackTrace();
		}
		int l = files.length;
		// Matches exact names directly under kkk_fuse, so pluginName has to include its extension.
		for(int i = 0; i < l; i++) {
			if(files[i].equals(pluginName)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * 把assets的apk拷贝到private目录
	 * @param context
	 * @param apkName
	 */
	public static void copyAssetsApk2PrivateDir(Context context, String apkName) {
		copyAssetsApk2PrivateDir(context, apkName, null);
	}
	/**
	 * 把assets的apk拷贝到private目录
	 * @param context
	 * @param apkName
	 * @param preName 目标文件名，为null时使用apkName
	 */
	public static void copyAssetsApk2PrivateDir(Context context, String apkName, String preName) {
		//获取应用程序管理器
		AssetManager am = context.getAssets();
		System.currentTimeMillis();
		String[] fileList = null;
		File privateDir = context.getDir("fuse_apks", Context.MODE_PRIVATE);
		if (!privateDir.exists()) {
			privateDir.mkdirs();
			Logger.d("创建目录：" + privateDir.getAbsolutePath());
		}

		try {
			fileList = am.list("kkk_fuse");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String assetsFilePath = "kkk_fuse/";
		int fileCount = fileList.length;
		for (int i = 0; i < fileCount; i++) {
			String fileName = fileList[i];
			InputStream inputStream = null;
			// Only an asset that ends in .apk and equals apkName exactly is copied; the loop stops
			// after that one match.
			if (fileName.endsWith(".apk") && fileName.equals(apkName)) {
				OutputStream out = null;
				try {
					inputStream = am.open(assetsFilePath + fileName);

					File orgFile;
					// preName lets the copy be stored under a different name, which later lookups
					// by name must then use.
					if(preName != null) {
						orgFile = new File(privateDir, preName);
					} else {
						orgFile = new File(privateDir, fileName);
					}
					// The copy is skipped when the target already has as many bytes as the asset
					// stream reports available. A file of the same size but different content is
					// therefore kept as is.
					if(orgFile.exists() && orgFile.length() == inputStream.available()) {
						if(inputStream != null) {
							inputStream.close();
						}
						// No other listed name can equal apkName, so continuing here ends the
						// work; the finally block still runs.
						continue ;
					}
					// FileOutputStream truncates any existing target, so a size mismatch always
					// yields a fresh full copy.
					out = new FileOutputStream(orgFile);
					// Transfer bytes from in to out
					byte[] buf = new byte[1024 * 2];
					int len;
					while ((len = inputStream.read(buf)) != -1) {
						out.write(buf, 0, len);
					}
					inputStream.close();
					inputStream = null;
					Logger.d("assets " + fileName + " copy to sd over");
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if(inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if(out != null) {
						try {
							out.flush();
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				break;
			}
		}
	}
	/**
	 * 查看插件是否存在
	 * @param context
	 * @param pluginName
	 * @return
	 */
	public static boolean checkPluginExists(Context context, String pluginName) {
		File file = context.getDir("fuse_apks", Context.MODE_PRIVATE);
		// The plugin name is used directly as the file name inside fuse_apks.
		String apkPath = file.getAbsolutePath() + File.separator + pluginName;
		File pluginFile = new File(apkPath);
		return pluginFile.exists();
	}
	/**
	 * 删除插件
	 * @param context
	 * @param pluginName
	 * @return
	 */
	public static boolean deletePlugin(Context context, String pluginName) {
		File file = context.getDir("fuse_apks", Context.MODE_PRIVATE);
		String apkPath = file.getAbsolutePath() + File.separator + pluginName;
		file = new File(apkPath);
		if(file.exists()) {
			// Returns false only when a present file can't be deleted; a missing file counts as
			// success.
			return file.delete();
		}
		return true;
	}
	/**
	 * 根据插件名获取文件
	 * @param context
	 * @param pluginName
	 * @return
	 */
	public static File getFileByPluginName(Context context, String pluginName) {
		File file = context.getDir("fuse_apks", Context.MODE_PRIVATE);
		String apkPath = file.getAbsolutePath() + File.separator + pluginName;
		// The File is returned whether or not it exists; use isValid to check it.
		return new File(apkPath);
	}
	/**
	 * 保存插件的md5
	 * @param context
	 * @param pluginName
	 * @param md5
	 */
	public static void savePluginMD5(Context context, String pluginName, String md5) {
		// Each plugin has its own preferences file, so names must not collide.
		SharedPreferences sp = context.getSharedPreferences("kkk_plugin_" + pluginName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("md5", md5);
		// commit writes synchronously, so getPluginMD5 sees the value right after this returns.
		editor.commit();
	}
	public static String getPluginMD5(Context context, String pluginName) {
		SharedPreferences sp = context.getSharedPreferences("kkk_plugin_" + pluginName, Context.MODE_PRIVATE);
		// Null when no MD5 was ever saved for this plugin.
		return sp.getString("md5", null);
	}
	/**
	 * 检测配置文件是否存在
	 * @param context
	 * @return
	 */
	public static boolean checkConfigExists(Context context) {
		File file = context.getDir("fuse_apks", Context.MODE_PRIVATE);
		String apkPath = file.getAbsolutePath() + File.separator + "plugin.conf";
		File pluginFile = new File(apkPath);
		return pluginFile.exists();
	}
	//endregion

	//region plugin update
	/**
	 * 下载插件并更新
	 * @param context
	 * @param pluginName
	 * @param url
	 * @param version
	 * @param md5
	 * @return ture: 下载插件启动成功 or 不用重新下载; false: 无法下载 or 本地文件md5与接口不一致
	 */
	public static boolean downPlugin(final Context context, final String pluginName, final String url, final int version, final String md5) {
		// False only when storage isn't mounted, write permission is missing, or an existing file
		// fails the MD5 check. True also means only that a download thread was started, not that
		// it succeeded.
		boolean downSuccess = false;
		if(!SDCardUtils.isMounted()) {
			Logger.d("更新下载插件： sd没装载 or 没写入权限");
		} else if(!FileUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
			Logger.d("更新下载插件： 没写入权限");
		} else {
			final String pluginDirPath = Environment.getExternalStorageDirectory() + "/Android/data/3kwan/plugin";
			File desFile = new File(pluginDirPath);
			if(!desFile.exists()) {
				desFile.mkdirs();
			}
			// For "pay.apk" and version 5 the file is "pay_5.apk"; every ".apk" in the name is
			// removed before the suffix is added.
			final String pluginNamePre = pluginName.replace(".apk", "");
			final String newApkName = pluginNamePre + "_" + version + ".apk";

			//如果文件存在就不用重新下载了
			final File pluginFile = new File(pluginDirPath, newApkName);
			if(pluginFile.exists()) {
				Logger.d("插件更新：文件已存在" + pluginFile.getAbsolutePath() + "(version=" + version + ")，无须重新下载");
				// The computed MD5 is upper-cased, so md5 must be upper-case hex to match; a null
				// md5 never matches.
				String md5ByFile = Md5Utils.getFileMD5(pluginFile).toUpperCase();
				if(!md5ByFile.equals(md5)) {
					Logger.d("插件更新：文件(version=" + version + ")与接口返回md5不一致，删除");
					// The bad file is removed and false returned without a new download; a later
					// call finds no file and downloads it.
					pluginFile.delete();
				} else {
					// Config needs updating when there is no entity, no update list, or no entry
					// for this version.
					boolean needUpdateConfigInfo = false;
					//更新配置文件
					PluginEntity pluginEntity = PluginConfig.getPluginEntity(context, pluginName);
					if(pluginEntity == null) {
						needUpdateConfigInfo = true;
					} else {
						if(pluginEntity.updateList == null) {
							needUpdateConfigInfo = true;
						} else if(!pluginEntity.updateList.containsKey(version)) {
							needUpdateConfigInfo = true;
						}
					}
					// With no entity nothing is saved, yet the call still reports true.
					if(pluginEntity != null) {
						if(needUpdateConfigInfo) {
							PluginUpdateListEntity updateListEntity = new PluginUpdateListEntity();
							updateListEntity.version = version;
							updateListEntity.apkName = newApkName;
							updateListEntity.apkUrl = url;
							updateListEntity.apkLocalPath = pluginDirPath;
							updateListEntity.md5 = md5;
							// updateVersion moves forward only for newer versions. In this branch
							// the copy into the private directory happens even for older ones,
							// while the download branch copies only newer versions.
							if (version > pluginEntity.currentVersion) {
								pluginEntity.updateVersion = version;
								pluginEntity.updatePluginName = newApkName;
							}
							PluginEntity.addUpdateListEntity(pluginEntity, updateListEntity);
							copyPluginToPrivateDir(context, pluginDirPath, newApkName);
							Logger.d("更新插件配置信息...");
							PluginConfig.savePluginConfig(context, pluginEntity);
						} else {
							Logger.d("PluginConfig：(" + version + ")此版本已存在，不用更新配置信息");
						}
					}
					downSuccess = true;
				}
			} else {
				//如果文件不存在就启动一个异步线程进行插件下载
				Logger.d("插件更新：下载开始：version = " + version + ", pluginName = " + pluginName + ", url = " + url);
				// The download runs off the calling thread, so config changes appear later and the
				// caller can't see failures.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// An IOException here is caught below and leaves both the config and
							// any downloaded file untouched.
							HttpDown.downLoadFromUrl(url, newApkName, pluginDirPath);
							Logger.d("插件更新下载完成");
							//检查文件是否存在
							File apkFile = new File(pluginDirPath, newApkName);
							if(apkFile.exists()) {
								String downFileMD5 = Md5Utils.getFileMD5(apkFile).toUpperCase();
								Logger.d("插件保存路径：" + apkFile.getAbsolutePath() + ", downFileMD5 = " + downFileMD5);
								PluginEntity pluginEntity = PluginConfig.getPluginEntity(context, pluginName);
								// A missing entity or a wrong MD5 both lead to the downloaded file
								// being deleted.
								if (pluginEntity != null && downFileMD5.equals(md5)) {
									PluginUpdateListEntity updateListEntity = new PluginUpdateListEntity();
									updateListEntity.version = version;
									updateListEntity.apkName = newApkName;
									updateListEntity.apkUrl = url;
									updateListEntity.apkLocalPath = pluginDirPath;
									updateListEntity.md5 = md5;
									PluginEntity.addUpdateListEntity(pluginEntity, updateListEntity);
									// The private copy is refreshed only when this version is
									// newer than the one in use.
									if (version > pluginEntity.currentVersion) {
										pluginEntity.updateVersion = version;
										pluginEntity.updatePluginName = newApkName;
										//同步更新文件
										copyPluginToPrivateDir(context, pluginDirPath, newApkName);
									}
									Logger.d("插件更新下载完成：保存配置");
									PluginConfig.savePluginConfig(context, pluginEntity);
								} else {
									Logger.d("插件更新下载完成：下载文件MD5与接口返回MD5不匹配，取消插件更新操作");
									//没成功之前，就把文件删除了。
									apkFile.delete();
								}
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}).start();
				downSuccess = true;
			}
		}
		return downSuccess;
	}
	/**
	 * 把插件从SD卡拷贝到private目录中
	 * @param context
	 * @param pluginDirPath
	 * @param updatePluginName
	 */
	private static void copyPluginToPrivateDir(Context context, String pluginDirPath, String updatePluginName) {
		File privateDir = context.getDir("fuse_apks", Context.MODE_PRIVATE);
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(pluginDirPath + "/" + updatePluginName);
			File apkFile = new File(privateDir, updatePluginName);
			// Any old copy is deleted first so the new file fully replaces it.
			if(apkFile.exists()) {
				apkFile.delete();
			}
			out = new FileOutputStream(apkFile);
			// Transfer bytes from in to out
			byte[] buf = new byte[1024 * 2];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			Logger.d(updatePluginName + " copy over");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(updatePluginName + " copy err " + e.getMessage());
		} finally {
			if(in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	//endregion

	//region isValid 公用的验证
	/**
	 * 验证文件是否有效--公用
	 * @param file
	 * @return
	 */
	public static boolean isValid(File file) {
		// Null, missing or zero-length files are invalid; content is not checked.
		boolean isValid = false;
		if(file != null) {
			if(!file.exists()) {
				Logger.e("plugin：当前版本不存在(" + file.getAbsolutePath() + ")");
			}  else if(file.length() == 0) {
				Logger.e("plugin：当前版本错误(length:" + file.getAbsolutePath() + ")");
			} else {
				isValid = true;
			}
		}
		return isValid;
	}
	//endregion
}
