/*
 * Reads the role notice into string fields; unlike the other notice types, it keeps url_type and
 * show_count as text.
 */
package cn.draritro.gamesdk.fuse.init;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitRoleNotice {
    public String noticeId;//公告ID
    public String title;//标题
    public String content;//详细内容
    public String image;//图片地址
    public String imageLand;//图片地址
    public String url;//跳转地址
    /**
     * A string here, so a numeric value from the server becomes its text (for example, 2 becomes
     * "2"), and callers must convert it themselves.
     */
    public String urlType;//跳转类型
    public String showCount;//显示次数

    /**
     * Returns null for null, empty or non-object input. All eight keys are required and read in
     * the order shown; the first missing one is logged, and the object is returned with that field
     * and those after it null.
     */
    public static InitRoleNotice parse(String str) {
        InitRoleNotice initRoleNotice = null;
        if (TextUtils.isEmpty(str)) {
            return initRoleNotice;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            initRoleNotice = new InitRoleNotice();
            initRoleNotice.noticeId = jsonObject.getString("notice_id");
            initRoleNotice.title = jsonObject.getString("title");
            initRoleNotice.content = jsonObject.getString("content");
            initRoleNotice.image = jsonObject.getString("image");
            initRoleNotice.imageLand = jsonObject.getString("image_land");
            initRoleNotice.url = jsonObject.getString("url");
            initRoleNotice.urlType = jsonObject.getString("url_type");
            initRoleNotice.showCount = jsonObject.getString("show_count");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return initRoleNotice;
    }

    @Override
    public String toString() {
        return "InitRoleNotice{" +
                "notice_id='" + noticeId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", image='" + image + '\'' +
                ", image_land='" + imageLand + '\'' +
                ", url='" + url + '\'' +
                ", url_type='" + urlType + '\'' +
                ", show_count='" + showCount + '\'' +
                '}';
    }
}
