/*
 * Static helpers that build Volley requests and hand them to the queue from VolleyManager,
 * obtained with the application context. downImageFile fetches raw bytes through FileRequest and
 * saves them under an image-cache folder on external storage. post sends form-encoded fields
 * through a StringRequest, and postFile uploads one file as a multipart request. Each reports
 * through an optional IRequestCallback from the request's listeners; a null callback just drops
 * the result. When their checks fail, downImageFile and postFile only log and never call the
 * callback.
 */
package cn.draritro.tools.volley;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.tools.FileUtils;
import cn.draritro.tools.LogUtils;
import cn.draritro.tools.SDCardUtils;
import cn.draritro.tools.StrUtils;
import cn.draritro.gamesdk.fuse.http.VolleyManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VolleyRequest {

    /**
     * Timeout in milliseconds used by post's retry policy: 10000 ms is 10 seconds.
     */
    private static final int MAX_TIMEOUT = 10000;

    /**
     * 下载文件
     */
    public static void downImageFile(Context context, final String fileUrl, final IRequestCallback requestCallback) {
        // An empty or null URL is rejected before any permission or folder work.
        if (!android.text.TextUtils.isEmpty(fileUrl)) {
            // Without write permission nothing is requested, and the callback is not called.
            if (FileUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The folder name is appended straight to the SD card path, with no separator
                // added here.
                String dirPath = SDCardUtils.getSDCardPath() + "3kwan/image-cache";
                File file = new File(dirPath);
                // mkdirs also creates any missing parent folders.
                if (!file.exists()) {
                    file.mkdirs();
                }
                Log.d("kkk_tools", "volley down file start...");
                FileRequest request = new FileRequest(fileUrl,
                        new Response.Listener<byte[]>() {
                            @Override
                            public void onResponse(byte[] bytes) {
                                Log.d("kkk_tools", "volley down file success, write to file...");
                                // The file is named by StrUtils.getUrlFileName of the URL, so URLs
                                // that yield the same name map to the same path.
                                String filePath = SDCardUtils.getSDCardPath() + "3kwan/image-cache/" + StrUtils.getUrlFileName(fileUrl);
                                try {
                                    FileUtils.saveFile(filePath, bytes);
                                    Log.d("kkk_tools", "下载并保存文件成功：" + filePath);
                                    if (requestCallback != null) {
                                        requestCallback.onResponse(filePath);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    if (requestCallback != null) {
                                        requestCallback.onResponse(null);
                                    }
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                Log.e("kkk_tools", "" + volleyError);
                                if (requestCallback != null) {
                                    requestCallback.onErrorResponse(volleyError);
                                }
                            }
                        });
                VolleyManager.getInstance(context.getApplicationContext()).addToRequestQueue(request);
            } else {
                Log.e("kkk_tools", "save file failed, no write sd card permission ");
            }
        } else {
            Log.e("kkk_tools", "file url is empty.");
        }
    }

    /**
     * post请求
     */
    public static void post(Context context,
                            String url,
                            final HashMap<String, String> params,
                            final IRequestCallback requestCallback) {
        // Neither url nor params is checked here; params is handed to Volley unchanged when it
        // builds the body.
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (requestCallback != null) {
                            requestCallback.onResponse(s);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (requestCallback != null) {
                            // Only errors carrying an HTTP response are passed on. Timeouts and
                            // other errors without one reach the callback as null, so
                            // onErrorResponse must accept a null argument.
                            if (volleyError.networkResponse != null) {
                                LogUtils.d("postByVolley onErrorResponse = " + volleyError.networkResponse.statusCode);
                                requestCallback.onErrorResponse(volleyError);
                            } else {
                                LogUtils.d("postByVolley onErrorResponse is null ");
                                requestCallback.onErrorResponse(null);
                            }
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Each call returns a fresh map holding just the form content type.
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                return headers;
            }

            /**
             * Passing the request parameters
             */
            @Override
            protected HashMap<String, String> getParams() {
                // Volley URL-encodes these pairs into the request body; a null or empty map gives
                // no body.
                return params;
            }
        };
        //add some request rules
        postRequest.setRetryPolicy(new DefaultRetryPolicy(MAX_TIMEOUT, 1, (float) 1.0));
        //get the RequestQueue
        VolleyManager.getInstance(context.getApplicationContext()).addToRequestQueue(postRequest);
    }

    /**
     * 上传文件
     */
    public static void postFile(Context context,
                                String url,
                                File file,
                                Map<String, Object> headers,
                                final IRequestCallback requestCallback) {
        // file must be non-null. A missing file is logged and nothing is queued.
        if (file.exists()) {
            Log.d("kkk_tools", "上传文件...");
            // The file is sent under the form field name "file" with its own name, keeping the
            // default binary MIME type.
            FileEntity entity = new FileEntity();
            entity.mName = "file";
            entity.mFileName = file.getName();
            entity.mFile = file;
            MultipartRequest postRequest = new MultipartRequest(
                    url,
                    headers,
                    entity,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            Log.d("kkk_tools", "post file result : " + s);
                            if (requestCallback != null) {
                                requestCallback.onResponse(s);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            if (requestCallback != null) {
                                requestCallback.onErrorResponse(volleyError);
                            }
                        }
                    });
            // Unlike post, no retry policy is set here, so the request keeps whatever
            // MultipartRequest configures.
            VolleyManager.getInstance(context.getApplicationContext()).addToRequestQueue(postRequest);
        } else {
            LogUtils.e("文件不存在取消post！！");
        }
    }
}
