// Stand-in for the Lehihi (zqhy) SDK's init listener, which can't be had here: only what LehihiChannel overrides.
package com.zqhy.sdk.callback;

public interface InitCallBack {
    void onInitSuccess();

    void onInitFailure(String msg);
}
