/*
 * Reads update info from JSON. It keeps nothing when the server reports no update and fills in
 * default text for an empty title or content.
 */
package cn.draritro.gamesdk.fuse.init;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitUpdate {
    public String title;//标题
    public String content;//详细内容
    public int isUpdate; //是否更新 0-不更新
    public String updateUrl;//更新地址
    public int isAutoCfg;
    public int updateType;//更新类型
    public String taskId;

    /**
     * Returns null for null, empty or non-object input, when is_update is missing or not numeric,
     * and when it is 0, so a no-update reply looks the same as an absent section. Any other value,
     * such as 1 or 2, goes on to a full read.
     */
    public static InitUpdate parse(String str) {
        InitUpdate initUpdate = null;
        if (TextUtils.isEmpty(str)) {
            return initUpdate;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            int isUpdate = jsonObject.getInt("is_update");
            if (isUpdate == 0) {
                return null;
            }

            initUpdate = new InitUpdate();
            initUpdate.title = jsonObject.getString("title");
            initUpdate.content = jsonObject.getString("content");
            initUpdate.isUpdate = isUpdate;
            initUpdate.updateUrl = jsonObject.getString("update_url");
            initUpdate.isAutoCfg = jsonObject.getInt("is_auto_cfg");
            initUpdate.updateType = jsonObject.getInt("update_type");
            initUpdate.taskId = jsonObject.getString("task_id");

            // Covers an empty title and one sent as the text null. These defaults run only when
            // every key above was read; if task_id is missing, for example, the partly filled
            // object comes back without them.
            if (initUpdate.title == null || initUpdate.title.isEmpty() || initUpdate.title.equals("null")) {
                initUpdate.title = "注意";
            }

            if (initUpdate.content == null || initUpdate.content.isEmpty() || initUpdate.content.equals("null")) {
                initUpdate.content = "有新版本发布，是否更新至新版本";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return initUpdate;
    }

    /**
     * Leaves out taskId.
     */
    @Override
    public String toString() {
        return "InitUpdate{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", is_update='" + isUpdate + '\'' +
                ", update_url='" + updateUrl + '\'' +
                ", is_auto_cfg='" + isAutoCfg + '\'' +
                ", update_type='" + updateType + '\'' +
                '}';
    }
}
