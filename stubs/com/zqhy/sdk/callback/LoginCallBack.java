// Stand-in for the Lehihi (zqhy) SDK's login listener, which can't be had here: only what LehihiChannel overrides.
package com.zqhy.sdk.callback;

public interface LoginCallBack {
    void onLoginSuccess(String uid, String username, String token);

    void onLoginFailure(String msg);

    void onLoginCancel();
}
