/*
 * Holds one plugin's record: the source apk from assets, the version in use, the newest update
 * offered, an md5 value and a map of update entries keyed by version. Static helpers convert it to
 * and from the JSON objects PluginConfig stores, using snake_case keys, and add update entries.
 * toEntity and toJsonObject use the same key names for every field.
 */
package cn.draritro.gamesdk.base.plugin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginEntity {

    @Override
    public String toString() {
        return "PluginEntity{" +
                "plugin='" + plugin + '\'' +
                ", sourceVersion=" + sourceVersion +
                ", sourcePluginName='" + sourcePluginName + '\'' +
                ", currentVersion=" + currentVersion +
                ", currentPluginName='" + currentPluginName + '\'' +
                ", updateVersion=" + updateVersion +
                ", updatePluginName='" + updatePluginName + '\'' +
                ", md5='" + md5 + '\'' +
                ", updateList=" + updateList +
                '}';
    }

    public String plugin; // 唯一表示插件的名称
    public int sourceVersion; // 初始化时assets下面的apk版本号
    public String sourcePluginName; // 初始化时assets下面的apk名称
    public int currentVersion; // 目前使用的版本号
    public String currentPluginName; // 目前使用的插件名称
    public int updateVersion; // 更新列表中最新的版本号
    public String updatePluginName; // 更新列表中最新的插件名称（和版本号对应，这里作为提示）
    public String md5;
    /**
     * Keyed by each entry's version, so two entries with the same version keep only the last; null
     * when no entries have been added or read.
     */
    public Map<Integer, PluginUpdateListEntity> updateList;


    /**
     * 向updateList添加一个PluginUpdateListEntity
     * entity == null return null
     */
    public static PluginEntity addUpdateListEntity(PluginEntity entity, PluginUpdateListEntity updateListEntity) {
        if (entity == null) {
            return null;
        }
        if (entity.updateList == null) {
            entity.updateList = new HashMap<>();
        }
        // An entry whose version already exists replaces the old one; a null updateListEntity
        // throws NullPointerException here when its version is read.
        entity.updateList.put(updateListEntity.version, updateListEntity);
        return entity;
    }

    /**
     * jsonobject转化成PluginEntity
     * jsonObject == null return null
     *
     * @param jsonObject
     */
    public static PluginEntity toEntity(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PluginEntity entity = new PluginEntity();
        // All fields are read in order inside one try, so a missing or mistyped key stops reading
        // there and the entity is still returned, with that and later fields left at 0 or null,
        // instead of the call failing.
        try {
            entity.plugin = jsonObject.getString("plugin");
            entity.sourceVersion = jsonObject.getInt("source_version");
            entity.sourcePluginName = jsonObject.getString("source_plugin_name");
            entity.currentVersion = jsonObject.getInt("current_version");
            entity.currentPluginName = jsonObject.getString("current_plugin_name");
            entity.updateVersion = jsonObject.getInt("update_version");
            entity.updatePluginName = jsonObject.getString("update_plugin_name");
            entity.md5 = jsonObject.getString("md5");
            // isNull is true both for an absent key and for a JSON null, so either leaves
            // updateList null.
            if (!jsonObject.isNull("update_list")) {
                JSONArray jsonArray = jsonObject.getJSONArray("update_list");
                // An empty array also leaves updateList null rather than an empty map.
                if (jsonArray.length() != 0) {
                    Map<Integer, PluginUpdateListEntity> updateMap = new HashMap<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject updateJson = jsonArray.getJSONObject(i);
                        PluginUpdateListEntity updateListEntity = PluginUpdateListEntity.toEntity(updateJson);
                        // The version becomes the key; for [{"version":3,...},{"version":3,...}]
                        // only the second entry is kept.
                        updateMap.put(updateListEntity.version, updateListEntity);
                    }
                    entity.updateList = updateMap;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * PluginEntity转化成jsonobject
     *
     * @param entity
     */
    public static JSONObject toJsonObject(PluginEntity entity) {
        // Unlike toEntity there is no null check, so a null entity throws at the first field
        // access.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("plugin", entity.plugin);
            jsonObject.put("source_version", entity.sourceVersion);
            jsonObject.put("source_plugin_name", entity.sourcePluginName);
            jsonObject.put("current_version", entity.currentVersion);
            jsonObject.put("current_plugin_name", entity.currentPluginName);
            jsonObject.put("update_version", entity.updateVersion);
            // Null update name and md5 are written as empty strings so toEntity's getString finds
            // them; other String fields go to put as they are, and JSONObject.put with null drops
            // the key, which makes toEntity stop at that field.
            jsonObject.put("update_plugin_name", entity.updatePluginName == null ? "" : entity.updatePluginName);
            jsonObject.put("md5", entity.md5 == null ? "" : entity.md5);
            // update_list is written only when entries exist; toEntity treats the absent key the
            // same as an empty list.
            if (entity.updateList != null && entity.updateList.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (Integer key : entity.updateList.keySet()) {
                    PluginUpdateListEntity updateListEntity = entity.updateList.get(key);
                    JSONObject updateJson = PluginUpdateListEntity.toJsonObject(updateListEntity);
                    jsonArray.put(updateJson);
                }
                jsonObject.put("update_list", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
