/*
 * Turns the JSON text of one ad into an InitAd with plain public fields. parse reads the fixed
 * keys first, then the optional text and image blocks, then the remaining fixed keys, so a missing
 * key stops the filling at that point.
 */
package cn.draritro.gamesdk.fuse.init;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告
 */
public class InitAd {

    public String adId;//广告ID
    public String type;//广告类型
    public String title;//标题
    public String content;//内容
    /**
     * Stays null, not empty, when no element of the image array has a non-empty image value.
     */
    public List<String> images;//图片
    /**
     * Stays null, not empty, when no element of the image array has a non-empty image_land value.
     */
    public List<String> imagesLand;//图片 横图
    public String url;//路径地址
    public String urlType;//跳转类型
    public String showCount;//显示次数
    public String jumpText;//跳转前说明文字

    /**
     * Returns null for null or empty input and for text that is not a JSON object. Once the object
     * exists, a missing or mistyped key is only logged, and the object is returned with the fields
     * read before it set and the rest null.
     */
    public static InitAd parse(String str) {
        InitAd initAd = null;
        if (TextUtils.isEmpty(str)) {
            return initAd;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            initAd = new InitAd();
            initAd.adId = jsonObject.getString("ad_id");
            initAd.type = jsonObject.getString("type");
            // The text block is optional, but when present it must hold both title and content.
            if (jsonObject.has("text")) {
                JSONObject textObj = jsonObject.getJSONObject("text");
                initAd.title = textObj.getString("title");
                initAd.content = textObj.getString("content");
            }
            if (jsonObject.has("image")) {
                JSONArray jsonArray = jsonObject.getJSONArray("image");
                // The portrait and landscape lists are filled independently, so their indexes need
                // not match: [{image:a, image_land:""}, {image:b, image_land:c}] gives images [a,
                // b] and imagesLand [c].
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element must be an object; anything else throws and ends parsing
                    // here.
                    JSONObject image = jsonArray.getJSONObject(i);
                    if (image.has("image")) {
                        String tmpImg = image.getString("image");
                        if (!TextUtils.isEmpty(tmpImg)) {
                            if (initAd.images == null) {
                                initAd.images = new ArrayList<String>();
                            }
                            initAd.images.add(tmpImg);
                        }
                    }
                    if (image.has("image_land")) {
                        String tmpImg = image.getString("image_land");
                        if (!TextUtils.isEmpty(tmpImg)) {
                            if (initAd.imagesLand == null) {
                                initAd.imagesLand = new ArrayList<String>();
                            }
                            initAd.imagesLand.add(tmpImg);
                        }
                    }
                }
            }

            // These four keys are required; getString also accepts a number and stores its text.
            initAd.url = jsonObject.getString("url");
            initAd.urlType = jsonObject.getString("url_type");
            initAd.showCount = jsonObject.getString("show_count");
            initAd.jumpText = jsonObject.getString("jump_text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return initAd;
    }

    /**
     * Leaves out adId.
     */
    @Override
    public String toString() {
        return "InitAD{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", images=" + images +
                ", images_land=" + imagesLand +
                ", url='" + url + '\'' +
                ", url_type='" + urlType + '\'' +
                ", show_count='" + showCount + '\'' +
                ", jump_text='" + jumpText + '\'' +
                '}';
    }
}
