package cn.draritro.vision.tools;

import android.content.Context;

import cn.draritro.tools.PropertiesUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * assets 配置读取
 */
public class AssetsTool {

    /**
     * 读取 assets 下的 properties 文件, 文件不存在时返回空表
     */
    public static Map<String, String> getAssetPropConfig(Context context, String assetName) {
        Map<String, String> map = new HashMap<String, String>();
        Properties properties = PropertiesUtil.getProperties(context, assetName, PropertiesUtil.FROM_ASSETS);
        if (properties != null) {
            for (String key : properties.stringPropertyNames()) {
                map.put(key, properties.getProperty(key).trim());
            }
        }
        return map;
    }
}
