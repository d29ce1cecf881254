/*
 * Sends mPostData as the body of a POST to mURL and reports the result through the callback. The
 * body length is fixed up front, the shared setup steps run in order, the body is written, and
 * getResponseCode handles 200 and ordinary failure codes. Server errors 500 and 502, and every
 * caught exception or out-of-memory error, go to onException with code 203, the URL, the original
 * body and the current time.
 */
package cn.draritro.hawkeye.net.runnable;

import cn.draritro.hawkeye.log.JLog;
import cn.draritro.hawkeye.net.imps.INetCallBack;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;

public class PostRunnable extends BaseRunnable {

    /**
     * postData must be non-null: run reads its length, and a NullPointerException is not among the
     * caught exceptions.
     */
    public PostRunnable(String URL, byte[] postData, INetCallBack
            callBack) {
        super(URL, callBack);
        mPostData = postData;
    }

    @Override
    public void run() {
        // The base run() is empty, so this call has no effect.
        super.run();

        JLog.d(this, "Hawkeye","======== POST Request Begin ===========");

        JLog.d(this, "Hawkeye","Request url : " + mURL);

        try {
            /** 创建连接 */
            createHttpURLConnection();

            setRequestPropertys();

            // Content-Length and fixed-length streaming mode both take the body length and must be
            // set before the connection is made; for a 120-byte body the header reads 120 and
            // exactly 120 bytes are streamed rather than buffered.
            conn.setRequestProperty("Content-Length", String.valueOf(mPostData.length));

            conn.setFixedLengthStreamingMode(mPostData.length);

            setRequestLimit(5000, 5000);

            /** 设置Method */
            setRequestMethod("POST");
            /** 设置https */
            trustHttps(conn);
            /** 发送POST请求参数 */
            sendRequestData(mPostData);
            /** 获取返回码 */
            int responseCode = getResponseCode();
            /** 服务器错误时回调onException */
            if(responseCode == 500 || responseCode == 502) {
                /** callback */
                if(mCallBack != null)
                    mCallBack.onException(203, mURL, null, null, mPostData, System.currentTimeMillis());
            }
            JLog.d(this, "Hawkeye", " request code : " + responseCode);
        } catch (MalformedURLException e) {
            e.printStackTrace();

            if(mCallBack != null)
                mCallBack.onException(203, mURL, null, null, mPostData, System.currentTimeMillis());
        } catch (IOException e) {
            e.printStackTrace();
                if(mCallBack != null)
                    mCallBack.onException(203, mURL, null, null, mPostData, System.currentTimeMillis());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

            if(mCallBack != null)
                mCallBack.onException(203, mURL, null, null, mPostData, System.currentTimeMillis());

        } catch (KeyManagementException e) {
            e.printStackTrace();

            if(mCallBack != null)
                mCallBack.onException(203, mURL, null, null, mPostData, System.currentTimeMillis());

        } catch (JSONException e) {
            e.printStackTrace();

            if(mCallBack != null)
                mCallBack.onException(203, mURL, null, null, mPostData, System.currentTimeMillis());

        } catch (OutOfMemoryError e) {
            // Out-of-memory errors while building or sending the request are also routed to
            // onException instead of propagating.
            e.printStackTrace();

            if(mCallBack != null)
                mCallBack.onException(203, mURL, null, null, mPostData, System.currentTimeMillis());

        } finally {
            // Disconnects whether the request succeeded or not; conn stays null if the URL failed
            // to parse.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
