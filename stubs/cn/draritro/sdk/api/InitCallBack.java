// Stand-in for the 3K account SDK (a separate 3K product, shipped as its own jar), which can't be had here: the init listener (code 0 = ok).
package cn.draritro.sdk.api;

public interface InitCallBack {

    void callback(int code, String desc);
}
