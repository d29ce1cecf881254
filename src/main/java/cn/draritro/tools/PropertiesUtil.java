package cn.draritro.tools;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取properties配置, 来自assets或apk的META-INF
 */
public class PropertiesUtil {

    public static final int FROM_ASSETS = 1000;
    public static final int FROM_META_INF = 2000;

    /**
     * 文件不存在时返回null
     */
    public static Properties getProperties(Context context, String fileName, int from) {
        try {
            InputStream in = from == FROM_META_INF
                    ? PropertiesUtil.class.getClassLoader().getResourceAsStream("META-INF/" + fileName)
                    : context.getAssets().open(fileName);
            if (in == null) {
                return null;
            }
            try {
                Properties properties = new Properties();
                properties.load(new InputStreamReader(in, "UTF-8"));
                return properties;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static String accessProFromAssets(Context context, String fileName, String key) {
        return getValue(getProperties(context, fileName, FROM_ASSETS), key);
    }

    public static String accessProFromMetaInf(Context context, String fileName, String key) {
        return getValue(getProperties(context, fileName, FROM_META_INF), key);
    }

    public static String getValue4Properties(Context context, String fileName, String key) {
        return accessProFromAssets(context, fileName, key);
    }

    private static String getValue(Properties properties, String key) {
        return properties == null ? null : properties.getProperty(key);
    }
}
