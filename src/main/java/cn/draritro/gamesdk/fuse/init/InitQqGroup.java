/*
 * Reads the group settings, a group number and two per-platform secrets, from JSON as text.
 */
package cn.draritro.gamesdk.fuse.init;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitQqGroup {
    public String arQqGroupSecret;//android群秘钥
    public String iosQqGroupSecret;//ios群秘钥
    public String qqGroup;//群号

    /**
     * Returns null for null, empty or non-object input. The keys are required and read in order,
     * so a missing one leaves that field and later fields null. A numeric qq_group is stored as
     * text.
     */
    public static InitQqGroup parse(String str) {
        InitQqGroup initQqGroup = null;
        if (TextUtils.isEmpty(str)) {
            return initQqGroup;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            initQqGroup = new InitQqGroup();
            initQqGroup.arQqGroupSecret = jsonObject.getString("ar_qq_group_secret");
            initQqGroup.iosQqGroupSecret = jsonObject.getString("ios_qq_group_secret");
            initQqGroup.qqGroup = jsonObject.getString("qq_group");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return initQqGroup;
    }

    @Override
    public String toString() {
        return "InitQQGroup{" +
                "ar_qq_group_secret='" + arQqGroupSecret + '\'' +
                ", ios_qq_group_secret='" + iosQqGroupSecret + '\'' +
                ", qq_group='" + qqGroup + '\'' +
                '}';
    }
}
