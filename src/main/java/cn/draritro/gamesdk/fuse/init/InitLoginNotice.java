/*
 * Reads the login-window notice from JSON into plain fields, which parse fills in a fixed order.
 */
package cn.draritro.gamesdk.fuse.init;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitLoginNotice {
    public String noticeId;
    public String title;//标题
    public String content;//详细内容
    public String image;//图片地址
    public String imageLand;//图片地址
    public String url;//跳转地址
    /**
     * An int here, but a string in InitRoleNotice, so the two notice types cannot share one
     * parser.
     */
    public int urlType;//跳转类型
    public int showCount;//显示次数

    /**
     * Returns null for null, empty or non-object input. Every key is required, and the first
     * missing or mistyped one ends parsing, leaving that field and later fields null or 0. For
     * example, with no image_land the object has image set but imageLand, url, urlType and
     * showCount unset. url_type and show_count must be numbers or numeric strings.
     */
    public static InitLoginNotice parse(String str) {
        InitLoginNotice initLoginNotice = null;
        if (TextUtils.isEmpty(str)) {
            return initLoginNotice;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            initLoginNotice = new InitLoginNotice();
            initLoginNotice.noticeId = jsonObject.getString("notice_id");
            initLoginNotice.title = jsonObject.getString("title");
            initLoginNotice.content = jsonObject.getString("content");
            initLoginNotice.image = jsonObject.getString("image");
            initLoginNotice.imageLand = jsonObject.getString("image_land");
            initLoginNotice.url = jsonObject.getString("url");
            initLoginNotice.urlType = jsonObject.getInt("url_type");
            initLoginNotice.showCount = jsonObject.getInt("show_count");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return initLoginNotice;
    }

    /**
     * Leaves out noticeId; the int fields are printed inside quotes.
     */
    @Override
    public String toString() {
        return "InitLoginNotice{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", image='" + image + '\'' +
                ", image_land='" + imageLand + '\'' +
                ", url='" + url + '\'' +
                ", url_type='" + urlType + '\'' +
                ", show_count='" + showCount + '\'' +
                '}';
    }
}
