/*
 * Declares the setup steps a request task applies to its HttpURLConnection before reading the
 * response, on top of Runnable's run.
 */
package cn.draritro.hawkeye.net.imps;

import androidx.annotation.NonNull;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public interface IRunnable extends Runnable {

    void setRequestPropertys();

    void setRequestMethod(@NonNull String method) throws ProtocolException;

    void setRequestLimit(int connectTimeout, int readTimeout);

    void trustHttps(HttpURLConnection mUrlConn) throws NoSuchAlgorithmException, KeyManagementException ;
}
