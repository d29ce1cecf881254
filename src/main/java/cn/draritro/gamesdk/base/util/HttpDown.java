package cn.draritro.gamesdk.base.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到指定目录
 */
public class HttpDown {

	public static void downLoadFromUrl(String urlStr, String fileName, String savePath) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		File dir = new File(savePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(new File(dir, fileName));
		try {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
	}
}
