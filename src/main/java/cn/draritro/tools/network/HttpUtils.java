/*
 * Sends blocking or background HTTP GET requests and form-encoded POST requests through
 * HttpURLConnection, and reads a 200 response body into one string using the configured charset.
 * The synchronous variants return the body, or null on failure. The asynchronous variants run the
 * same steps on ThreadPoolUtils and pass the result or exception to a new ResponseCallBack, which
 * delivers it to the listener on the main thread. All methods share the static timeout and charset
 * fields. HTTPS connections get a TLS context from createSslContext and the shared
 * hostnameVerifier before any request property is set.
 */
package cn.draritro.tools.network;

import android.accounts.NetworkErrorException;
import android.content.Context;

import cn.draritro.tools.LogUtils;
import cn.draritro.tools.thread.ThreadPoolUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * 网络连接帮助类
 * 包含get,post方法，以及https的处理
 */
public class HttpUtils {
    /**
     * Timeouts are in seconds; each request multiplies them by 1000 for the millisecond setters,
     * so 15 becomes 15000 ms for both connecting and reading.
     */
    private static int connectTimeout = 15;
    private static int readTimeout = 15;
    /**
     * Used both to URL-encode POST parameters and to decode response bodies.
     */
    private static String charset = "UTF-8";

    /**
     * 私有化构造器，避免被实例化
     */
    private HttpUtils() {
        // Thrown so that even reflective construction fails; the class exposes only static
        // members.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Shared by every HTTPS request; it asks HttpsURLConnection for its current default verifier
     * at each check rather than capturing one once.
     */
    private static HostnameVerifier hostnameVerifier = new HostnameVerifier() {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // 使用系统默认的主机名校验
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * 创建校验证书的SSLContext，使用手机中默认注册的证书
     *
     * @return 创建失败时返回null
     */
    private static SSLContext createSslContext() {
        // Stays null if getInstance or init throws; callers then leave the connection's own socket
        // factory and verifier in place.
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null key and trust managers make init fall back to the platform's default managers,
            // so server certificates are checked against the device's installed roots.
            sslContext.init(null, null, new SecureRandom());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslContext;
    }

    /**
     * 按charset对表单参数进行URL编码
     */
    private static String encodeParam(String value) {
        try {
            // URLEncoder turns spaces into '+' and reserved characters into %XX escapes, e.g. "a
            // b&c" becomes "a+b%26c" with UTF-8.
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException e) {
            // Reached only if charset names an encoding the runtime lacks; the raw value is then
            // sent unencoded.
            return value;
        }
    }


    /**
     * 同步GET请求，需在子线程中调用，不自动提示异常错误
     *
     * @param urlStr
     * @return 响应内容，响应码不为200或出现异常时返回null
     */
    public static String doGetRequest(String urlStr) {
        StringBuffer sb = null;
        LogUtils.d("请求地址:" + urlStr);
        URL url = null;
        HttpURLConnection getConnection = null;
        String str = null;
        try {
            // A malformed URL throws here and is caught below, so the method returns null.
            url = new URL(urlStr);
            getConnection = (HttpURLConnection) url.openConnection();
            // Either the connection type or the "https" prefix of the URL triggers the TLS setup.
            if (getConnection instanceof HttpsURLConnection
                    || urlStr.startsWith("https")) {
                // https连接使用自定义的SSL配置
                SSLContext sslContext = createSslContext();
                // If the context could not be built, the connection proceeds with its default SSL
                // settings.
                if (sslContext != null) {
                    SSLSocketFactory factory = sslContext.getSocketFactory();
                    ((HttpsURLConnection) getConnection)
                            .setSSLSocketFactory(factory);
                    ((HttpsURLConnection) getConnection)
                            .setHostnameVerifier(hostnameVerifier);
                }
            }
            // Asks the server to close the connection after this response instead of keeping it
            // for reuse.
            getConnection.setRequestProperty("Connection", "close");
            getConnection.setRequestMethod("GET");
            getConnection.setConnectTimeout(connectTimeout * 1000);
            getConnection.setReadTimeout(readTimeout * 1000);

            // getResponseCode sends the request and blocks until the status line arrives; any
            // other status, including other 2xx codes, leaves str null.
            if (getConnection.getResponseCode() == 200) {
                InputStream is = getConnection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        is, charset));
                sb = new StringBuffer();
                String tempStr = null;
                // readLine drops line terminators, so a body "a\nb" is returned as "ab".
                while ((tempStr = br.readLine()) != null) {
                    sb.append(tempStr);
                }
                br.close();
                is.close();
                str = sb.toString();
            }

        } catch (Exception e) {
            // Failures are only logged, so the caller sees the same null for an exception as for a
            // non-200 status.
            LogUtils.e(e);
        } finally {
            if (getConnection != null) {
                // Runs on every path, including exceptions, to release the connection.
                getConnection.disconnect();
            }
        }
        return str;
    }

    /**
     * 异步GET请求，在线程池中执行，结果通过监听器在主线程回调
     *
     * @param context
     * @param urlStr
     * @param listener
     */
    public static void doGetRequest(final Context context, final String urlStr, final ResponseCallBackListener listener) {
        LogUtils.d("请求地址:" + urlStr);

        // Returns at once; the outcome reaches the listener later through a Handler on the main
        // looper.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                StringBuffer sb = null;

                URL url = null;
                HttpURLConnection getConnection = null;
                String str = null;
                try {
                    url = new URL(urlStr);
                    getConnection = (HttpURLConnection) url.openConnection();
                    if (getConnection instanceof HttpsURLConnection
                            || urlStr.startsWith("https")) {
                        // https连接使用自定义的SSL配置
                        SSLContext sslContext = createSslContext();
                        if (sslContext != null) {
                            SSLSocketFactory factory = sslContext.getSocketFactory();
                            ((HttpsURLConnection) getConnection)
                                    .setSSLSocketFactory(factory);
                            ((HttpsURLConnection) getConnection)
                                    .setHostnameVerifier(hostnameVerifier);
                        }
                    }
                    getConnection.setRequestProperty("Connection", "close");
                    getConnection.setRequestMethod("GET");
                    getConnection.setConnectTimeout(connectTimeout * 1000);
                    getConnection.setReadTimeout(readTimeout * 1000);

                    if (getConnection.getResponseCode() == 200) {
                        InputStream is = getConnection.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(
                                is, charset));
                        sb = new StringBuffer();
                        String tempStr = null;
                        while ((tempStr = br.readLine()) != null) {
                            sb.append(tempStr);
                        }
                        br.close();
                        is.close();
                        str = sb.toString();
                        // Each outcome builds its own ResponseCallBack, which posts to the main
                        // thread, so onFinish runs there and not on the pool thread.
                        new ResponseCallBack<String>(context, listener).doSuccess(str);
                    } else {
                        // A non-200 status is reported as a NetworkErrorException carrying the
                        // code, e.g. "response err code:404".
                        new ResponseCallBack<String>(context, listener).doFail(new NetworkErrorException("response err code:" + getConnection.getResponseCode()));
                    }
                } catch (Exception e) {
                    // Exceptions reach onError only when a listener was given; with a null
                    // listener they are dropped.
                    if (listener != null) {
                        new ResponseCallBack<String>(context, listener).doFail(e);
                    }
                } finally {
                    if (getConnection != null) {
                        getConnection.disconnect();
                    }
                }

            }
        });

    }


    /**
     * 同步POST请求，需在子线程中调用，不自动提示异常错误
     *
     * @param urlStr
     * @param params
     * @return 响应内容，响应码不为200或出现异常时返回null
     */
    public static String doPostRequest(String urlStr, Map<String, String> params) {
        StringBuffer sb = null;
        StringBuffer data = new StringBuffer();
        // Builds the form body as key=value pairs joined by '&' in the map's iteration order, e.g.
        // {name: "a b", id: "7"} can give "name=a+b&id=7"; a null value becomes the text "null".
        // The loop runs outside the try, so a null map throws to the caller.
        for (String s : params.keySet()) {
            if (data.length() != 0) {
                data.append("&");
            }
            data.append(encodeParam(s)).append("=").append(encodeParam(String.valueOf(params.get(s))));
        }
        LogUtils.d("请求地址:" + urlStr);
        LogUtils.d("请求参数:" + data.toString());
        URL url = null;
        HttpURLConnection postConnection = null;
        String str = null;
        try {
            url = new URL(urlStr);
            postConnection = (HttpURLConnection) url.openConnection();
            if (postConnection instanceof HttpsURLConnection
                    || urlStr.startsWith("https")) {
                // https连接使用自定义的SSL配置
                SSLContext sslContext = createSslContext();
                if (sslContext != null) {
                    SSLSocketFactory factory = sslContext.getSocketFactory();
                    ((HttpsURLConnection) postConnection)
                            .setSSLSocketFactory(factory);
                    ((HttpsURLConnection) postConnection)
                            .setHostnameVerifier(hostnameVerifier);
                }
            }

            postConnection.setRequestProperty("accept", "*/*");
            // Unlike the GET methods, POST asks for the connection to be kept alive.
            postConnection.setRequestProperty("connection", "Keep-Alive");
            // Set from the character count of data, e.g. "name=a+b&id=7" gives 13.
            postConnection.setRequestProperty("Content-Length", String
                    .valueOf(data.length()));
            postConnection.setRequestMethod("POST");
            postConnection.setConnectTimeout(connectTimeout * 1000);
            postConnection.setReadTimeout(readTimeout * 1000);
            postConnection.setDoInput(true);
            // Must be true before getOutputStream, otherwise the connection refuses to open a
            // stream for the body.
            postConnection.setDoOutput(true);
            postConnection.setUseCaches(false);
            // Redirects are followed automatically, so the status checked below comes from the
            // final response.
            postConnection.setInstanceFollowRedirects(true);

            // The body must be written before getResponseCode sends the request; closing the
            // writer also flushes and closes the connection's output stream.
            PrintWriter pw = new PrintWriter(postConnection.getOutputStream());
            pw.write(data.toString());
            pw.flush();
            pw.close();

            // Same rule as GET: only status 200 yields a body, and it is joined line by line
            // without terminators.
            if (postConnection.getResponseCode() == 200) {
                InputStream is = postConnection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        is, charset));
                sb = new StringBuffer();
                String tempStr = null;
                while ((tempStr = br.readLine()) != null) {
                    sb.append(tempStr);
                }
                br.close();
                is.close();
                str = sb.toString();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            if (postConnection != null) {
                // Runs on every path, including write or read failures.
                postConnection.disconnect();
            }
        }

        return str;
    }

    /**
     * 异步POST请求，在线程池中执行，结果通过监听器在主线程回调
     *
     * @param context
     * @param urlStr
     * @param params
     * @param listener
     */
    public static void doPostRequest(final Context context, final String urlStr, final Map<String, String> params, final ResponseCallBackListener listener) {
        // The body is encoded once on the caller's thread, and the task captures it as the final
        // data.
        final StringBuffer data = new StringBuffer();
        for (String s : params.keySet()) {
            if (data.length() != 0) {
                data.append("&");
            }
            data.append(encodeParam(s)).append("=").append(encodeParam(String.valueOf(params.get(s))));
        }
        LogUtils.d("请求地址:" + urlStr);
        LogUtils.d("请求参数:" + data.toString());
        // The pooled task repeats the synchronous POST steps but reports through the listener
        // instead of returning.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                StringBuffer sb = null;
                URL url = null;
                HttpURLConnection postConnection = null;
                String str = null;
                try {
                    url = new URL(urlStr);
                    postConnection = (HttpURLConnection) url.openConnection();
                    if (postConnection instanceof HttpsURLConnection
                            || urlStr.startsWith("https")) {
                        // https连接使用自定义的SSL配置
                        SSLContext sslContext = createSslContext();
                        if (sslContext != null) {
                            SSLSocketFactory factory = sslContext.getSocketFactory();
                            ((HttpsURLConnection) postConnection)
                                    .setSSLSocketFactory(factory);
                            ((HttpsURLConnection) postConnection)
                                    .setHostnameVerifier(hostnameVerifier);
                        }
                    }

                    postConnection.setRequestProperty("accept", "*/*");
                    postConnection.setRequestProperty("connection", "Keep-Alive");
                    postConnection.setRequestProperty("Content-Length", String
                            .valueOf(data.length()));
                    postConnection.setRequestMethod("POST");
                    postConnection.setConnectTimeout(connectTimeout * 1000);
                    postConnection.setReadTimeout(readTimeout * 1000);
                    postConnection.setDoInput(true);
                    postConnection.setDoOutput(true);
                    postConnection.setUseCaches(false);
                    postConnection.setInstanceFollowRedirects(true);

                    PrintWriter pw = new PrintWriter(postConnection.getOutputStream());
                    pw.write(data.toString());
                    pw.flush();
                    pw.close();

                    if (postConnection.getResponseCode() == 200) {
                        InputStream is = postConnection.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(
                                is, charset));
                        sb = new StringBuffer();
                        String tempStr = null;
                        while ((tempStr = br.readLine()) != null) {
                            sb.append(tempStr);
                        }
                        br.close();
                        is.close();
                        str = sb.toString();
                        // onFinish is posted to the main thread; this pool thread does not wait
                        // for it.
                        new ResponseCallBack<String>(context, listener).doSuccess(str);
                    } else {
                        // Non-200 statuses become a NetworkErrorException, e.g. "response err
                        // code:500".
                        new ResponseCallBack<String>(context, listener).doFail(new NetworkErrorException("response err code:" + postConnection.getResponseCode()));
                    }
                } catch (MalformedURLException e) {
                    if (listener != null) {
                        new ResponseCallBack<String>(context, listener).doFail(e);
                    }
                } catch (IOException e) {
                    if (listener != null) {
                        new ResponseCallBack<String>(context, listener).doFail(e);
                    }
                } finally {
                    if (postConnection != null) {
                        // Releases the connection whether the request succeeded or failed.
                        postConnection.disconnect();
                    }
                }

            }
        });

    }


}
