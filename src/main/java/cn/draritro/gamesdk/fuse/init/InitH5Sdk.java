/*
 * Reads the H5 settings from a JSON object into two optional text fields.
 */
package cn.draritro.gamesdk.fuse.init;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5相关
 */
public class InitH5Sdk {
    public String isAudit;//是否审核
    public String gameUrl;//游戏链接地址

    /**
     * Null or empty input and text that is not a JSON object give null; otherwise an object is
     * returned, with each field null when its key is absent. Values that are not strings, such as
     * a number for is_audit, are stored as their text.
     */
    public static InitH5Sdk parse(String str) {
        InitH5Sdk initH5Sdk = null;
        if (TextUtils.isEmpty(str)) {
            return initH5Sdk;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            initH5Sdk = new InitH5Sdk();
            if (jsonObject.has("is_audit")) {
                initH5Sdk.isAudit = jsonObject.getString("is_audit");
            }
            if (jsonObject.has("game_url")) {
                initH5Sdk.gameUrl = jsonObject.getString("game_url");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return initH5Sdk;
    }

    @Override
    public String toString() {
        return "InitH5Sdk{" +
                "is_audit='" + isAudit + '\'' +
                ", game_url='" + gameUrl + '\'' +
                '}';
    }
}
