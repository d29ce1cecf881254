// Stand-in for the Samsung game SDK (IAppPay pay/login and notices), which can't be had here: the notices show nothing; the quit notice answers "keep playing" (1).
package com.samsung.sdk.notice;

import android.app.Activity;

import com.samsung.sdk.notice.callback.SamsungNoticeLoginCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeQuitCallback;

public class SamsungNoticeSdk {

    public static void showLoginNotice(Activity activity, String appId, String signData,
            SamsungNoticeLoginCallback callback) {
    }

    public static void showQuitNotice(Activity activity, SamsungNoticeQuitCallback callback) {
        callback.noticeQuitCallBack(1, "继续游戏");
    }
}
