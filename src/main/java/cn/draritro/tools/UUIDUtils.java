package cn.draritro.tools;

import android.content.Context;

import java.util.UUID;

/**
 * 设备uuid, 第一次生成后保存
 */
public class UUIDUtils {

    public static String getUUID(Context context) {
        String uuid = SPUtils.getSp(context, "device_uuid", "uuid");
        if (uuid.isEmpty()) {
            uuid = "uar_" + System.currentTimeMillis() / 1000 + UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            SPUtils.setSp(context, "device_uuid", "uuid", uuid);
        }
        return uuid;
    }
}
