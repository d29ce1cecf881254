/*
 * Holds one downloadable plugin version: its number, apk name, download url, local path after
 * download and md5, with static converters to and from the JSON objects nested in a plugin's
 * update_list.
 */
package cn.draritro.gamesdk.base.plugin;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginUpdateListEntity {

    public int version; // 版本号
    public String apkName; // 本地apk下载后的apk名称
    public String apkUrl; // apk下载的路径
    public String apkLocalPath; // 本地apk下载后生成的路径
    public String md5;


    @Override
    public String toString() {
        return "PluginUpdateListEntity{" +
                "version=" + version +
                ", apkName='" + apkName + '\'' +
                ", apkUrl='" + apkUrl + '\'' +
                ", apkLocalPath='" + apkLocalPath + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }

    /**
     * jsonobject转化成PluginUpdateListEntity
     * jsonObject == null return null
     *
     * @param jsonObject
     */
    public static PluginUpdateListEntity toEntity(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PluginUpdateListEntity entity = new PluginUpdateListEntity();
        try {
            // Keys are read in order inside one try; for example, without apk_url, version and
            // apkName are set while apkUrl, apkLocalPath and md5 stay null, and the entity is
            // still returned.
            entity.version = jsonObject.getInt("version");
            entity.apkName = jsonObject.getString("apk_name");
            entity.apkUrl = jsonObject.getString("apk_url");
            entity.apkLocalPath = jsonObject.getString("apk_local_path");
            entity.md5 = jsonObject.getString("md5");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * PluginUpdateListEntity转化成jsonobject
     *
     * @param entity
     */
    public static JSONObject toJsonObject(PluginUpdateListEntity entity) {
        // There is no null check on entity; any null String field is dropped from the JSON by put,
        // so toEntity later stops reading at that key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", entity.version);
            jsonObject.put("apk_name", entity.apkName);
            jsonObject.put("apk_url", entity.apkUrl);
            jsonObject.put("apk_local_path", entity.apkLocalPath);
            jsonObject.put("md5", entity.md5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
