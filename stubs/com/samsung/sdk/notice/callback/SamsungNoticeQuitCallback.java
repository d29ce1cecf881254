// Stand-in for the Samsung game SDK (IAppPay pay/login and notices), which can't be had here: the quit-notice listener.
package com.samsung.sdk.notice.callback;

public interface SamsungNoticeQuitCallback {

    void noticeQuitCallBack(int code, String msg);
}
