// Stand-in for the YouLong (ylwl) super SDK, which can't be had here: only what YlSuperChannel calls.
package com.ylwl.supersdk.callback;

public interface YLPayCallBack {

    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();

    void onPayChecking();
}
