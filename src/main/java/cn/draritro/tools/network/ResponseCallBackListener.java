/*
 * Callback pair for a request: onFinish receives the body text, and onError receives the failure.
 */
package cn.draritro.tools.network;

public interface ResponseCallBackListener {

    public void onFinish(String result);

    /**
     * 请求失败时的处理
     *
     * @param e
     */
    public void onError(Exception e);

}
