// Stand-in for the Lehihi (zqhy) SDK's float-window relogin listener, which can't be had here: only what LehihiChannel overrides.
package com.zqhy.sdk.callback;

public interface ReLoginCallBack {
    void onReLogin();
}
