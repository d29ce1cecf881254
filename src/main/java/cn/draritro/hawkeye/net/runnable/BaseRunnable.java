/*
 * Shared HttpURLConnection plumbing for one-shot HTTP requests: a subclass's run() calls
 * createHttpURLConnection, then sets headers, timeouts, method and TLS, optionally writes a body
 * with sendRequestData, and finally calls getResponseCode, which reads the body and reports the
 * outcome. The connection, reader, start timestamp and body live in protected fields, so the
 * methods must run in that order on one instance, and each instance serves a single request. Along
 * the way it writes the resolved server IP, request latency and success or failure counts into
 * Hawkeye's report data.
 */
package cn.draritro.hawkeye.net.runnable;

import androidx.annotation.NonNull;

import cn.draritro.hawkeye.Hawkeye;
import cn.draritro.hawkeye.log.JLog;
import cn.draritro.hawkeye.net.imps.INetCallBack;
import cn.draritro.hawkeye.net.imps.IRunnable;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;

public abstract class BaseRunnable implements IRunnable {

    protected String mURL;

    protected INetCallBack mCallBack = null;

    /**
     * Set by createHttpURLConnection; every later setup method dereferences it, so calling them
     * first throws NullPointerException.
     */
    protected HttpURLConnection conn;

    /**
     * Opened only on a 200 response and drained by readReponseData.
     */
    protected BufferedReader bReader;

    /**
     * Millisecond timestamp taken just before openConnection; getResponseCode subtracts it, so the
     * recorded delay covers opening, sending and waiting for the status line.
     */
    protected long connectionTime = 0;

    /**
     * post 请求的数据，二进制编码可以支持Hex等自定义数据
     * */
    protected byte[] mPostData;

    public BaseRunnable(String URL, INetCallBack callBack) {
        mURL = URL;
        mCallBack = callBack;
    }

    @Override
    public void run() {
    }

    /**
     * Resolves the host first with a blocking DNS lookup and stores the address in the report,
     * then records the start time and opens the connection without connecting yet.
     */
    public void createHttpURLConnection() throws IOException {

        URL mUrl = new URL(mURL);

        /** 设置请求的IP */
        Hawkeye.getInstance().obtainReportData().report_ip = parseURLToIPv4(mUrl);

        connectionTime = System.currentTimeMillis();

        conn = (HttpURLConnection) mUrl.openConnection();
    }

    public void setRequestPropertys() {
        // 设置一些Header
        conn.setRequestProperty("accept", "*/*");
        conn.setRequestProperty("connection", "Keep-Alive");
        conn.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.addRequestProperty("Accept-Charset", "UTF-8");
    }

    /**
     * Non-positive values fall back to 5000 ms each; for example (0, 3000) gives a 5000 ms connect
     * timeout and a 3000 ms read timeout.
     */
    public void setRequestLimit(int cTimeout, int rTimeout) {
        if (cTimeout <= 0) {
            conn.setConnectTimeout(5000);
        } else {
            conn.setConnectTimeout(cTimeout);
        }

        if (rTimeout <= 0) {
            conn.setReadTimeout(5000);
        } else {
            conn.setReadTimeout(rTimeout);
        }
    }

    public void setRequestMethod(@NonNull String method) throws ProtocolException {
        conn.setRequestMethod(method);
    }

    /**
     * Writes nothing unless the body is non-empty and the method is already POST, so
     * setRequestMethod must run first; setDoOutput has to precede getOutputStream, and closing the
     * stream ends the body.
     */
    protected void sendRequestData(@NonNull byte[] postData) throws IOException {
        if (postData != null && postData.length > 0
                && conn.getRequestMethod().equals("POST")) {

            JLog.d(this, "Hawkeye","Request data : \n" + postData);

            // 发送POST请求必须设置为true
            conn.setDoOutput(true);
            // 获取conn的OutputStream对象
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.write(postData);
            // 刷新对象流，确保数据全部输出
            dos.flush();
            dos.close();
        }

    }

    /**
     * getResponseCode performs the request if it has not happened yet. Only 200 counts as success:
     * it records latency and success, then reads the body and calls back. 500 and 502 leave
     * callback and statistics to the caller; any other code calls onFailure with 201 and counts a
     * failure. The code is returned in every case.
     */
    protected int getResponseCode() throws IOException, JSONException {

        /** 获取请求的返回码：200，404，500 */
        int code = conn.getResponseCode();

        if (code == 200) {
            bReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            long connectionDelay = System.currentTimeMillis() - connectionTime;
            /** 请求时间统计 */
            Hawkeye.getInstance().obtainReportData().incrementReqTime(connectionDelay);
            Hawkeye.getInstance().obtainReportData().incrementMaxDelay(connectionDelay);
            /** 请求成功数统计 */
            Hawkeye.getInstance().obtainReportData().incrementRequestSuccess();

            readReponseData();
        }else if (code == 500 || code == 502){ //这个返回码属于server_error，由调用方处理
            //do nothing
        }else {
            if(mCallBack != null)
                mCallBack.onFailure(201, "request callback code : " + code);

            /** 请求失败统计 */
            Hawkeye.getInstance().obtainReportData().incrementRequestFail();
        }

        return code;
    }

    /**
     * Lines are concatenated with their line breaks dropped; a non-empty body goes to
     * onSuccess(200, body), an empty one to onSuccess(200, null), and nothing happens if no reader
     * was opened.
     */
    protected void readReponseData() throws IOException, JSONException {

        if (bReader != null) {
            StringBuilder mStrBuilder = new StringBuilder();
            String line = null;

            while ((line = bReader.readLine()) != null) {

                mStrBuilder.append(line);
            }

            if (mStrBuilder != null && !mStrBuilder.toString().equals("")) {

                JLog.d(this, "Hawkeye", "reponse result : " + mStrBuilder.toString());

                /** callback */
                if(mCallBack != null)
                    mCallBack.onSuccess(200, mStrBuilder.toString());

            }else {

                /** callback */
                if(mCallBack != null)
                    mCallBack.onSuccess(200, null);
            }
        }
    }

    /**
     * Initialising the context with null key managers, trust managers and random source makes it
     * use the platform defaults, so certificate checks stay those of the system; plain HTTP
     * connections are left untouched.
     */
    @Override
    public void trustHttps(HttpURLConnection mUrlConn) throws NoSuchAlgorithmException, KeyManagementException {
        if(mUrlConn instanceof HttpsURLConnection) {

            // 使用系统默认的证书校验
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, null);

            ((HttpsURLConnection)mUrlConn).setSSLSocketFactory(sc.getSocketFactory());
        }
    }

    /**
     * Returns the address text of the host's resolved address, or an empty string when the host
     * cannot be resolved.
     */
    private String parseURLToIPv4(URL url) {
        String IP = "";
        try {
            IP = InetAddress.getByName(url.getHost()).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return IP;
    }

}
