/*
 * Performs a GET of mURL through the BaseRunnable steps and turns each outcome into a callback: a
 * 200 body arrives through onSuccess, other non-server-error codes through getResponseCode's
 * onFailure(201), and server errors and thrown exceptions through onFailure with code 203.
 */
package cn.draritro.hawkeye.net.runnable;

import cn.draritro.hawkeye.log.JLog;
import cn.draritro.hawkeye.net.imps.INetCallBack;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;

public class GetRunnable extends BaseRunnable {

    public GetRunnable(String URL, INetCallBack callBack) {
        super(URL, callBack);
    }

    @Override
    public void run() {
        JLog.d(this, "Hawkeye","======== GET Request Begin ==========");

        JLog.d(this, "Hawkeye","Request url : " + mURL);
        try {
            /** 创建连接 */
            createHttpURLConnection();

            // No headers are set for GET, so the request carries only the connection's defaults.
            setRequestLimit(5000, 5000);

            /** 设置Method */
            setRequestMethod("GET");
             /** 设置https */
             trustHttps(conn);
             /** 获取返回码 */
             int responseCode = getResponseCode();
             /** 服务器错误时回调onFailure */
             if (responseCode == 500 || responseCode == 502) {
                 // getResponseCode leaves 500 and 502 to its caller, so this is the only callback
                 // those codes get.
                 mCallBack.onFailure(203, "request callback code : " + responseCode);
             }
             JLog.d(this, "Hawkeye", " request code : " + responseCode);
        } catch (MalformedURLException e) {
            // Each exception path reports its localized message with code 203; none is rethrown.
            e.printStackTrace();
            /** 在回调方法中处理异常 */
            mCallBack.onFailure(203, e.getLocalizedMessage());
        } catch (IOException e) {
            e.printStackTrace();
            /** 在回调方法中处理异常 */
            mCallBack.onFailure(203, e.getLocalizedMessage());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            /** 在回调方法中处理异常 */
            mCallBack.onFailure(203, e.getLocalizedMessage());
        } catch (KeyManagementException e) {
            e.printStackTrace();
            /** 在回调方法中处理异常 */
            mCallBack.onFailure(203, e.getLocalizedMessage());
        } catch (JSONException e) {
            e.printStackTrace();

            /** 在回调方法中处理异常 */
            mCallBack.onFailure(203, e.getLocalizedMessage());
        } finally {
            // Disconnect runs on success and failure alike; conn stays null if the URL failed to
            // parse.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
