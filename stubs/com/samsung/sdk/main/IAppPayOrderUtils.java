// Stand-in for the Samsung game SDK (IAppPay pay/login and notices), which can't be had here: the order and login parameters; a pay result is never verified as paid.
package com.samsung.sdk.main;

public class IAppPayOrderUtils {

    public static String getLoginParams(String appId, String packageName, String appKey) {
        return "appid=" + appId + "&packagename=" + packageName + "&sign="
                + Integer.toHexString((appId + packageName + appKey).hashCode());
    }

    public static boolean checkPayResult(String signvalue, String platformKey) {
        return false;
    }

    public void setAppid(String appid) {
    }

    public void setWaresid(int waresid) {
    }

    public void setCporderid(String cporderid) {
    }

    public void setAppuserid(String appuserid) {
    }

    public void setPrice(double price) {
    }

    public void setWaresname(String waresname) {
    }

    public void setCpprivateinfo(String cpprivateinfo) {
    }

    public void setNotifyurl(String notifyurl) {
    }

    public String getTransdata(String appKey) {
        return "";
    }
}
