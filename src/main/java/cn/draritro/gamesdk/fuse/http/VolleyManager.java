/*
 * Keeps one process-wide Volley RequestQueue and ImageLoader, created lazily by the synchronized
 * getInstance. Once the instance exists, later context arguments are ignored. The queue is built
 * from the application context of the first context given. Requests go in through
 * addToRequestQueue, which recreates the queue first if the field is null.
 */
package cn.draritro.gamesdk.fuse.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleyManager {


    private static VolleyManager instance;
    private static Context appContext;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private VolleyManager(Context c) {
        // appContext must be set before getRequestQueue runs, since that method reads it.
        appContext = c;
        // The queue has to exist first because the ImageLoader is built on top of it.
        requestQueue = getRequestQueue();
        imageLoader = new ImageLoader(requestQueue,
                new ImageLoader.ImageCache() {
                    // The default sizeOf counts entries, so at most 20 bitmaps are cached whatever
                    // their size, and the least recently used one is evicted first.
                    private final LruCache<String, Bitmap>
                            cache = new LruCache<String, Bitmap>(20);

                    public Bitmap getBitmap(String url) {
                        return cache.get(url);
                    }

                    public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }
                });
    }

    public static synchronized VolleyManager getInstance(Context context) {

        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

}
