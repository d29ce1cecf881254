package cn.draritro.tools;

import android.content.Context;

import cn.draritro.tools.device.DeviceIdentity;

/**
 * utma: 服务器确认设备后生成的设备标识, 生成前每次启动都要请求check_imei
 */
public class UtmaUtils {

    public static String getUtmaInfo(Context context) {
        return SPUtils.getSp(context, "utma", "utma");
    }

    public static boolean isRequestCheckImei(Context context) {
        return getUtmaInfo(context).isEmpty();
    }

    public static void makeUtmaInfo(Context context) {
        SPUtils.setSp(context, "utma", "utma", DeviceIdentity.getDeviceIdentity(context));
    }
}
