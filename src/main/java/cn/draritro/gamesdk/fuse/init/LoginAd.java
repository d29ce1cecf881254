/*
 * Parses the login ad with the same keys and rules as InitAd.parse, but builds a LoginAd so
 * callers get the subclass. The two parsers are separate copies, so a change to the ad format has
 * to be made in both.
 */
package cn.draritro.gamesdk.fuse.init;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginAd extends InitAd {

    /**
     * A separate method is needed because the inherited static InitAd.parse builds a plain InitAd,
     * even when called through LoginAd. Returns null for null, empty or non-object input; a
     * missing required key leaves the object partly filled, with that field and later fields null.
     */
    public static LoginAd fromJson(String str) {
        LoginAd loginAd = null;
        if (TextUtils.isEmpty(str)) {
            return loginAd;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            loginAd = new LoginAd();
            loginAd.adId = jsonObject.getString("ad_id");
            loginAd.type = jsonObject.getString("type");
            // The text block is optional, but when present it needs both title and content.
            if (jsonObject.has("text")) {
                JSONObject textObj = jsonObject.getJSONObject("text");
                loginAd.title = textObj.getString("title");
                loginAd.content = textObj.getString("content");
            }
            if (jsonObject.has("image")) {
                JSONArray jsonArray = jsonObject.getJSONArray("image");
                // The lists are filled independently: an element with only image_land adds to
                // imagesLand alone, so the two lists may differ in length and their indexes need
                // not match.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject image = jsonArray.getJSONObject(i);
                    if (image.has("image")) {
                        String tmpImg = image.getString("image");
                        if (!TextUtils.isEmpty(tmpImg)) {
                            if (loginAd.images == null) {
                                loginAd.images = new ArrayList<String>();
                            }
                            loginAd.images.add(tmpImg);
                        }
                    }
                    if (image.has("image_land")) {
                        String tmpImg = image.getString("image_land");
                        if (!TextUtils.isEmpty(tmpImg)) {
                            if (loginAd.imagesLand == null) {
                                loginAd.imagesLand = new ArrayList<String>();
                            }
                            loginAd.imagesLand.add(tmpImg);
                        }
                    }
                }
            }

            // Required and read last; a missing one leaves that field and those after it null,
            // while the fields above stay set.
            loginAd.url = jsonObject.getString("url");
            loginAd.urlType = jsonObject.getString("url_type");
            loginAd.showCount = jsonObject.getString("show_count");
            loginAd.jumpText = jsonObject.getString("jump_text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loginAd;
    }


    /**
     * Prints the same fields as the parent's toString under a different label, also leaving out
     * adId.
     */
    @Override
    public String toString() {
        return "LoginAD{" +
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
