package cn.draritro.gamesdk.fuse.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.tools.log.LogParams;
import cn.draritro.tools.thread.ThreadManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 融合接口的网络请求: 在后台线程 POST 参数(JSON), 把应答 {code, msg, data} 转成 ResultInfo 在主线程回调。
 * 网络失败时 code 为 -1。
 */
public class RandomUtil {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void request(Context context, String url, IRequestCallback iRequestCallback) {
		request(context, url, null, iRequestCallback);
	}

	public static void request(Context context, final String url, final JSONObject params,
			final IRequestCallback iRequestCallback) {
		ThreadManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final ResultInfo resultInfo = post(url, params);
				if (iRequestCallback != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							iRequestCallback.onResponse(resultInfo);
						}
					});
				}
			}
		});
	}

	/**
	 * 媒体数据上报
	 */
	public static void sendReport(Context context, String url, JSONObject params, IRequestCallback iRequestCallback) {
		request(context, url, params, iRequestCallback);
	}

	public static String randomString(int length) {
		return LogParams.randomString(length);
	}

	private static ResultInfo post(String url, JSONObject params) {
		ResultInfo resultInfo = new ResultInfo();
		HttpURLConnection connection = null;
		try {
			Logger.d("request " + url + " " + params);
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write((params == null ? "{}" : params.toString()).getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				body.write(buffer, 0, n);
			}
			in.close();
			Logger.d("response " + url + " " + body.toString("UTF-8"));
			JSONObject json = new JSONObject(body.toString("UTF-8"));
			resultInfo.code = json.getInt("code");
			resultInfo.msg = json.optString("msg");
			Object data = json.opt("data");
			resultInfo.data = data == null || data == JSONObject.NULL ? "" : data.toString();
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo.code = -1;
			resultInfo.msg = "网络异常，请检查网络后重试";
			resultInfo.data = "";
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return resultInfo;
	}
}
