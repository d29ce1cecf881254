/*
 * Reads the startup notice into plain fields. Compared with InitLoginNotice, it adds
 * isInterceptLogin, and its toString includes noticeId.
 */
package cn.draritro.gamesdk.fuse.init;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitNotice {
    public String noticeId;
    public String title;//标题
    public String content;//详细内容
    public String image;//图片地址
    public String imageLand;//图片地址
    public String url;//跳转地址
    public int urlType;//跳转类型
    public int showCount;//显示次数
    /**
     * Read last, so any earlier missing key leaves it at 0.
     */
    public int isInterceptLogin;//是否拦截登录

    /**
     * Returns null for null, empty or non-object input. All nine keys are required and read in the
     * order shown. On the first missing or mistyped one, the error is logged and the partly filled
     * object is returned, with later strings null and later ints 0. The last three keys need
     * numbers or numeric strings.
     */
    public static InitNotice parse(String str) {
        InitNotice initNotice = null;
        if (TextUtils.isEmpty(str)) {
            return initNotice;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            initNotice = new InitNotice();
            initNotice.noticeId = jsonObject.getString("notice_id");
            initNotice.title = jsonObject.getString("title");
            initNotice.content = jsonObject.getString("content");
            initNotice.image = jsonObject.getString("image");
            initNotice.imageLand = jsonObject.getString("image_land");
            initNotice.url = jsonObject.getString("url");
            initNotice.urlType = jsonObject.getInt("url_type");
            initNotice.showCount = jsonObject.getInt("show_count");
            initNotice.isInterceptLogin = jsonObject.getInt("is_intercept_login");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return initNotice;
    }

    @Override
    public String toString() {
        return "InitNotice{" +
                "notice_id='" + noticeId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", image='" + image + '\'' +
                ", image_land='" + imageLand + '\'' +
                ", url='" + url + '\'' +
                ", url_type='" + urlType + '\'' +
                ", show_count='" + showCount + '\'' +
                ", is_intercept_login='" + isInterceptLogin + '\'' +
                '}';
    }
}
