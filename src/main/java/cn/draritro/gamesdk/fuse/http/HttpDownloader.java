package cn.draritro.gamesdk.fuse.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.tools.encryption.Md5Utils;
import cn.draritro.tools.thread.ThreadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载分享用的图片到缓存目录, 回调的 data 为本地文件路径
 */
public class HttpDownloader {

	public static void downloadText(final Context context, final String url, final IRequestCallback iRequestCallback) {
		ThreadManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final ResultInfo resultInfo = new ResultInfo();
				File file = new File(context.getCacheDir(), Md5Utils.encodeByMD5(url));
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					InputStream in = connection.getInputStream();
					FileOutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) != -1; ) {
						out.write(buffer, 0, n);
					}
					out.close();
					in.close();
					connection.disconnect();
					resultInfo.code = 0;
					resultInfo.data = file.getAbsolutePath();
				} catch (Exception e) {
					e.printStackTrace();
					resultInfo.code = -1;
					resultInfo.msg = e.getMessage();
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						iRequestCallback.onResponse(resultInfo);
					}
				});
			}
		});
	}
}
