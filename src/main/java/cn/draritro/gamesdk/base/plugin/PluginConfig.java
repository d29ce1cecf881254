/*
 * Keeps a static cache of plugin records keyed by plugin name and persists it as a JSON array in
 * the file CONFIG_PLUGIN inside the app-private directory APKS_DIR. getPluginMap and
 * getPluginEntity fill the cache from that file on first use and return the cached map afterwards.
 * The entity overload of savePluginConfig merges one record into the cache, then the map overload
 * rewrites the whole file from it.
 */
package cn.draritro.gamesdk.base.plugin;

import android.content.Context;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.tools.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginConfig {

    public static final String PLUGIN_PACKAGENAME_KKK = "cn.draritro.gamesdk.k3";
    public static final String PLUGIN_NAME_KKK = "kkk.apk";
    /**
     * fuse插件包名
     */
    public static final String PLUGIN_PACKAGENAME_FUSE = "cn.draritro.fuse.core";
    public static final String PLUGIN_NAME_FUSE = "fuse.apk";
    /**
     * assets 内的fuse配置
     */
    public static final String ASSETS_FUSE_CONFIG = "fuse_conf";
    /**
     * assets 内的插件路径文件夹
     */
    public static final String ASSETS_KKK_PLUGIN_DIR = "kkk_fuse";
    /**
     * 存储apk dex文件夹
     */
    public static final String APKS_DIR = "fuse_apks";
    /**
     * 插件配置文件名称
     */
    public static final String CONFIG_PLUGIN = "plugin.conf";
    public static final String FILE_FILTER = ".apk";
    /**
     * 缓存Map对象，首次使用时从本地配置文件读取
     */
    private static Map<String, PluginEntity> cachedPluginMap;

    /**
     * 读取内存中的缓存
     */
    public static Map<String, PluginEntity> getPluginMap(Context context) {
        if (cachedPluginMap == null) {
            cachedPluginMap = readPluginConfig(context);
        }
        // May return null when no config file has been parsed yet, so callers have to check.
        return cachedPluginMap;
    }

    /**
     * 读取内存中的缓存的单个PluginEntity
     */
    public static PluginEntity getPluginEntity(Context context, String key) {
        if (cachedPluginMap == null) {
            cachedPluginMap = readPluginConfig(context);
        }
        // The read above can still yield null, and this guard keeps get from throwing a
        // NullPointerException.
        if (cachedPluginMap == null) {
            return null;
        } else {
            return cachedPluginMap.get(key);
        }
    }

    /**
     * 将本地的配置文件结构化成各个PluginEntity对象保存到Map里面，解析失败返回null
     */
    private static Map<String, PluginEntity> readPluginConfig(Context context) {
        Map<String, PluginEntity> map = null;
        // Context.getDir already creates the directory when absent; the exists check is an extra
        // guard before building the file path.
        File fileDir = context.getDir(PluginConfig.APKS_DIR, Context.MODE_PRIVATE);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(fileDir, PluginConfig.CONFIG_PLUGIN);
        if (file.exists()) {
            String jsonStr = FileUtils.readFile(file.getAbsolutePath());
            if (!TextUtils.isEmpty(jsonStr)) {
                Logger.d("本地插件配置文件：" + jsonStr);
                try {
                    Map<String, PluginEntity> parsedMap = new HashMap<>();
                    // Expects a top-level array such as [{"plugin":"a",...},{"plugin":"b",...}];
                    // each object becomes one map entry keyed by its plugin field.
                    JSONArray jsonArray = new JSONArray(jsonStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // A repeated plugin name overwrites the earlier entry, so the last object
                        // in the array wins; an object without a plugin key throws JSONException
                        // and the whole read fails.
                        parsedMap.put(jsonObject.getString("plugin"), PluginEntity.toEntity(jsonObject));
                    }
                    // Assigned only after every element is parsed, so a failure partway through
                    // returns null instead of a partial map.
                    map = parsedMap;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    /**
     * 将PluginEntity加入缓存Map并保存插件配置文件
     *
     * @return true 保存成功， false 保存失败
     */
    public static synchronized boolean savePluginConfig(Context context, PluginEntity pluginEntity) {
        if (pluginEntity == null) {
            return false;
        }
        if (cachedPluginMap == null) {
            cachedPluginMap = readPluginConfig(context);
        }
        // No usable file yet: start an empty map so the first saved entity creates the file.
        if (cachedPluginMap == null) {
            cachedPluginMap = new HashMap<>();
        }
        // Replaces any earlier entity with the same plugin name before the full map is written.
        cachedPluginMap.put(pluginEntity.plugin, pluginEntity);
        // The cache is changed before writing, so after a false return memory holds the new entity
        // while the file does not.
        return savePluginConfig(context, cachedPluginMap);
    }

    /**
     * 保存插件配置文件，将Map覆盖原本保存的数据
     *
     * @param pluginMap
     * @return true 保存成功， false 保存失败
     */
    public static synchronized boolean savePluginConfig(Context context, Map<String, PluginEntity> pluginMap) {
        // This overload writes the given map without touching cachedPluginMap, so passing a map
        // other than the cache leaves later getters returning the old cached data.
        File fileDir = context.getDir(PluginConfig.APKS_DIR, Context.MODE_PRIVATE);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        boolean result = false;
        // A null or empty map writes nothing and returns false, so the file cannot be emptied
        // through this method.
        if (pluginMap != null && pluginMap.size() != 0) {
            JSONArray jsonArray = new JSONArray();
            for (Map.Entry<String, PluginEntity> entry : pluginMap.entrySet()) {
                JSONObject jsonObject = PluginEntity.toJsonObject(entry.getValue());
                jsonArray.put(jsonObject);
            }
            Logger.d("savePluginConfig = " + jsonArray.toString());
            File file = new File(fileDir, PluginConfig.CONFIG_PLUGIN);
            result = FileUtils.writeStringToFile(jsonArray.toString(), file.getAbsolutePath(), false, null);
        }
        return result;
    }

}
