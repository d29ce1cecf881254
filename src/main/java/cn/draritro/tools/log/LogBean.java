/*
 * Holds one compressed log archive's upload record and converts lists of these records to and from
 * a JSONArray, so the upload queue can be saved and restored. The same five JSON keys are used in
 * both directions, so a saved array reads back into equal beans.
 */
package cn.draritro.tools.log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志压缩包的描述对象
 */
public class LogBean {
    public String url;
    public String userId;
    public String taskId;
    /**
     * Set to true only after the server answers an upload with code 0. Beans already marked true
     * are skipped on later upload passes.
     */
    public boolean uploadState;//文件上传标记
    /**
     * Matched against a File's absolute path when an upload response arrives, so it should hold an
     * absolute path.
     */
    public String filePath;

    /**
     * Returns null for a null or empty array, because the list is only created inside the loop. A
     * missing key or wrong type in any element throws JSONException, and the whole result is then
     * discarded as null rather than returned partly filled.
     */
    public static List<LogBean> fromJsonArray(JSONArray jsonArray) {
        List<LogBean> result = null;
        try {
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    JSONObject jo = jsonArray.getJSONObject(i);
                    LogBean bean = new LogBean();
                    bean.url = jo.getString("url");
                    bean.userId = jo.getString("userId");
                    bean.taskId = jo.getString("taskId");
                    bean.uploadState = jo.getBoolean("uploadState");
                    bean.filePath = jo.getString("filePath");
                    result.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Returns null for a null or empty list. If a put throws, the array built up to that point is
     * returned, not null.
     */
    public static JSONArray toJsonArray(List<LogBean> beans) {
        JSONArray result = null;
        try {
            if (beans != null) {
                for (LogBean bean : beans) {
                    if (result == null) {
                        result = new JSONArray();
                    }
                    JSONObject jo = new JSONObject();
                    jo.put("url", bean.url);
                    jo.put("userId", bean.userId);
                    jo.put("taskId", bean.taskId);
                    jo.put("uploadState", bean.uploadState);
                    jo.put("filePath", bean.filePath);
                    result.put(jo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String toString() {
        return "LogBean{" +
                "url='" + url + '\'' +
                ", userId='" + userId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", uploadState=" + uploadState +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
