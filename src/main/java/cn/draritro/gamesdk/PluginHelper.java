/*
 * Starts the plugin framework and keeps a stored record of each plugin's version. The first time a
 * plugin name is seen, recordPluginVersion creates a PluginEntity, sets its source and current
 * fields from the call, adds an uppercase MD5 of the plugin's file and saves it through
 * PluginConfig. Later calls can only change the current fields.
 */
package cn.draritro.gamesdk;

import android.content.Context;

import cn.draritro.gamesdk.base.plugin.PluginConfig;
import cn.draritro.gamesdk.base.plugin.PluginEntity;
import cn.draritro.gamesdk.base.plugin.PluginUtils;
import cn.draritro.tools.encryption.Md5Utils;

import com.didi.virtualapk.PluginManager;

public class PluginHelper {

    public static void initPluginManager(Context context) {
        PluginManager.getInstance(context).init();
    }

    public static boolean isPluginEnabled(Context context, String plugin) {
        return true;
    }

    public static void recordPluginVersion(Context context, int version, String plugin) {
        PluginEntity pluginEntity = PluginConfig.getPluginEntity(context, plugin);
        // On a later call the current version changes only when it differs from the stored one and
        // equals the stored source version: with source 3 and current 5, version 3 resets current
        // to 3, while version 4 is ignored.
        if (null == pluginEntity) {
            // 第一次记录
            pluginEntity = new PluginEntity();
            pluginEntity.plugin = plugin; // 标识
            pluginEntity.sourceVersion = version; // 初始版本号
            pluginEntity.sourcePluginName = plugin; // 初始插件名
            pluginEntity.currentVersion = version;
            pluginEntity.currentPluginName = plugin;
            // A failed MD5 read is only printed, so the entity is still saved without an md5
            // value.
            try {
                pluginEntity.md5 = Md5Utils.getFileMD5(PluginUtils.getFileByPluginName(context, plugin)).toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
            }
            PluginConfig.savePluginConfig(context, pluginEntity);
        } else {
            // 更新插件版本号
            if (version != pluginEntity.currentVersion && version == pluginEntity.sourceVersion) {
                // 当前版本与传入版本不一致
                pluginEntity.currentVersion = version;
                pluginEntity.currentPluginName = plugin;
                PluginConfig.savePluginConfig(context, pluginEntity);
            }
        }
    }
}
