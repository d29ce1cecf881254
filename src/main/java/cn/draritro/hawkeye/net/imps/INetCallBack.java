/*
 * Receives request outcomes: a 200 body, a failure code with message, or details of a failed POST.
 */
package cn.draritro.hawkeye.net.imps;

public interface INetCallBack {

    void onSuccess(int code, String jsonData);

    void onFailure(int code, String meg);

    void onException(int code, String cause, String path, String args, byte[] postData, long time);
}
