package cn.draritro.gamesdk.fuse.util;

import android.app.Activity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 融合层全局参数(渠道名、渠道版本、设备标识等), 各线程共用
 */
public class CommonParamMap {

    public static Activity currentActivity;

    private static final Map<String, Object> params = new ConcurrentHashMap<>();

    public static void putParam(String key, Object value) {
        params.put(key, value == null ? "" : value);
    }

    public static Object getParam(String key) {
        return params.get(key);
    }

    public static boolean hasParam(String key) {
        return params.containsKey(key);
    }
}
