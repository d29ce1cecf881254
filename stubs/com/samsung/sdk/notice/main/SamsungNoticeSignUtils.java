// Stand-in for the Samsung game SDK (IAppPay pay/login and notices), which can't be had here: the signed notice parameters.
package com.samsung.sdk.notice.main;

public class SamsungNoticeSignUtils {

    public static String getNoticeParams(String appId, String packageName, String appKey) {
        return "appid=" + appId + "&packagename=" + packageName + "&sign="
                + Integer.toHexString((appId + packageName + appKey).hashCode());
    }
}
