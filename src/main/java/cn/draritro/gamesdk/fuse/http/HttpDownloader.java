package cn.draritro.gamesdk.fuse.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.HttpDown;
import cn.draritro.tools.encryption.Md5Utils;
import cn.draritro.tools.thread.ThreadManager;

import java.io.File;

/**
 * 下载分享用的图片到缓存目录, 回调的 data 为本地文件路径
 */
public class HttpDownloader {

	public static void downloadText(final Context context, final String url, final IRequestCallback iRequestCallback) {
		ThreadManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final ResultInfo resultInfo = new ResultInfo();
				String fileName = Md5Utils.encodeByMD5(url);
				try {
					HttpDown.downLoadFromUrl(url, fileName, context.getCacheDir().getAbsolutePath());
					resultInfo.code = 0;
					resultInfo.data = new File(context.getCacheDir(), fileName).getAbsolutePath();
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
