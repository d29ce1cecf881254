/*
 * Receives the outcome of identifier setup: success with a message, or error with a code and
 * message.
 */
package cn.draritro.tools.msa;

public interface MsaInitCallback {
    void success(String msg);
    void error(int code, String msg);
}
