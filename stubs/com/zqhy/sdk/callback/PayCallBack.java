// Stand-in for the Lehihi (zqhy) SDK's payment listener, which can't be had here: only what LehihiChannel overrides.
package com.zqhy.sdk.callback;

public interface PayCallBack {
    void onPaySuccess(String msg);

    void onPayFailure(String msg);

    void onPayCancel();
}
