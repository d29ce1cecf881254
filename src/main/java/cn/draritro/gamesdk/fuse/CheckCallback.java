/*
 * Callback for an app check, reporting with or without a result code.
 */
package cn.draritro.gamesdk.fuse;

public interface CheckCallback {
    void onCheckResult(String data);
    void onCheckResultCode(String data, int code);
}
