// Stand-in for the Lehihi (zqhy) SDK's role-report listener, which can't be had here: only what LehihiChannel overrides.
package com.zqhy.sdk.callback;

public interface GameDataReFreshCallBack {
    void reFreshOk();

    void reFreshFailure(String msg);
}
