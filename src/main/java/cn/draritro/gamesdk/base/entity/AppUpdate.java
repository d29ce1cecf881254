/*
 * Holds an app update notice and renders part of it as JSON. toJson reads the object passed in
 * rather than this one. It writes last_app_version under the key old_game_version and leaves out
 * title, content and is_update. It returns null if building the JSON fails.
 */
package cn.draritro.gamesdk.base.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏更新实体
 * 
 */
public class AppUpdate {
	public String update_url;
	
	public String title;//标题
	public String content;//消息
	public int is_update;// ex. 1, //1-有更新，0-无更新
	public String last_app_version;// ex. "1.0.7",
	public int is_auto_cfg;//默认不开启 0-否 1-是
	/**0：普通更新，强制更新不允许玩家点击下止暂开
	  1：可选更新，允许玩家点击【更新】 或 【下次再说】
	*/
	public int update_type;
	public int task_id;
	public String toJson(AppUpdate appUpdate){
		String json = null;
		JSONObject  jsonObject = new JSONObject();
		try {
			// Under org.json a null value removes the key, so a null update_url leaves no entry at
			// all rather than a null one.
			jsonObject.put("update_url",appUpdate.update_url);
			jsonObject.put("old_game_version",appUpdate.last_app_version);
			jsonObject.put("is_auto_cfg",appUpdate.is_auto_cfg);
			jsonObject.put("update_type",appUpdate.update_type);
			jsonObject.put("task_id",appUpdate.task_id);
			json = jsonObject.toString();
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public AppUpdate() {
		super();
	}
	@Override
	public String toString() {
		return "AppUpdate{" +
				"last_app_version=" + last_app_version +
				", update_url='" + update_url + '\'' +
				", is_update=" + is_update +
				", is_auto_cfg=" + is_auto_cfg +
				", update_type=" + update_type +
				", task_id=" + task_id +
				'}';
	}
}
