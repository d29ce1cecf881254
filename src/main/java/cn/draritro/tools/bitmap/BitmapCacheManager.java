package cn.draritro.tools.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import cn.draritro.tools.encryption.Md5Utils;
import cn.draritro.tools.thread.ThreadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片加载, 可缓存到本地目录
 */
public class BitmapCacheManager {

    private final Handler mainHandler;
    private final File cacheDir;

    public BitmapCacheManager(Context context, String cacheDir) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.cacheDir = new File(cacheDir);
    }

    public void loadImage(final ImageView imageView, final String url, final boolean toCache, final Bitmap.CompressFormat format) {
        final File cacheFile = new File(cacheDir, Md5Utils.encodeByMD5(url));
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = cacheFile.exists() ? BitmapFactory.decodeFile(cacheFile.getAbsolutePath()) : null;
                if (bitmap == null) {
                    bitmap = download(url);
                    if (bitmap != null && toCache) {
                        save(bitmap, cacheFile, format);
                    }
                }
                final Bitmap result = bitmap;
                if (result != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(result);
                        }
                    });
                }
            }
        });
    }

    private static Bitmap download(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(format, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
