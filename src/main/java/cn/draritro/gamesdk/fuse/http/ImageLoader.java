/*
 * Loads an image URL into an ImageView through BitmapCacheManager, using a fixed cache directory
 * under external storage. loadImage3 is loadImage2 with JPEG as the cache format. Each call builds
 * a new manager, so no manager state is kept from one call to the next.
 */
package cn.draritro.gamesdk.fuse.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import cn.draritro.tools.bitmap.BitmapCacheManager;

/**
 * 加载图片
 *
 */

public class ImageLoader {

	/**
	 * 图片缓存目录
	 */
	private final static String imageCacheDir = Environment.getExternalStorageDirectory() + "/Android/data/3kwan/img/";

	/**
	 * 加载带缓存的图片
	 * 
	 */
	public static void loadImage3(Context context, ImageView imageView, String url, boolean toCache) {
		loadImage2(context, imageView, url, toCache, Bitmap.CompressFormat.JPEG);

	}

	public static void loadImage2(Context context, ImageView imageView, String url, boolean toCache,
			Bitmap.CompressFormat format) {

		BitmapCacheManager bitmapCacheManager = new BitmapCacheManager(context, imageCacheDir);
		bitmapCacheManager.loadImage(imageView, url, toCache, format);
	}

}
