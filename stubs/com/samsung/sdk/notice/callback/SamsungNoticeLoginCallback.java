// Stand-in for the Samsung game SDK (IAppPay pay/login and notices), which can't be had here: the login-notice listener.
package com.samsung.sdk.notice.callback;

public interface SamsungNoticeLoginCallback {

    void noticeLoginCallBack(int code, String msg);
}
