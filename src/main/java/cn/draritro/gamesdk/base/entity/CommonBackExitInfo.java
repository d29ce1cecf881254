/*
 * Parses the exit-dialog answer from a JSON string into which and label, and prints it back in a
 * JSON-like form.
 */
package cn.draritro.gamesdk.base.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏本次游戏退出的初始化返回内容
 */
public class CommonBackExitInfo {
    public int which;
    /**
     * 第三方平台没有的退出游戏按钮文字描述，由平台赋值，上层展示
     */
    public String label;

    /**
     * Returns null for null or empty data and for text that is not a JSON object. A missing which
     * becomes 0 and a missing label becomes the empty string.
     */
    public static CommonBackExitInfo parseJson(String data) {
        CommonBackExitInfo instance = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jobj = new JSONObject(data);
                int which = jobj.optInt("which", 0);
                String label = "";
                if (jobj.has("label")) {
                    label = jobj.getString("label");
                }

                instance = new CommonBackExitInfo();
                instance.which = which;
                instance.label = label;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    @Override
    public String toString() {
        // which is written as a quoted string here.
        return  "{" +
                " \"which\" : \""+  which
                + "\" , \"label\" : \"" + label +"\""+
                '}';
    }
}
