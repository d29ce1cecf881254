// Stand-in for the 3K account SDK (a separate 3K product, shipped as its own jar), which can't be had here: the login listener (code 0 = ok).
package cn.draritro.sdk.api;

public interface LoginCallBack {

    void callback(int code, String uid, String time, String sign, String extra);
}
