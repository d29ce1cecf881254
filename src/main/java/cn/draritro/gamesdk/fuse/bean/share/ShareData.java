package cn.draritro.gamesdk.fuse.bean.share;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享接口返回的分享内容
 */
public class ShareData {

    public String shareId;
    public String shareTitle;
    public int shareType;//1 文本, 2 图片, 3 视频, 4 网页
    public String text;
    public String title;
    public String description;
    public String url;//分享页地址
    public String webpageUrl;//附加参数后的分享页地址
    public String videoUrl;
    public String thumbUrl;
    public String imageUrl;
    public String thumbPath;//缩略图本地路径
    public String imagePath;//图片本地路径

    public static ShareData parse(String str) {
        ShareData shareData = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            shareData = new ShareData();
            shareData.shareId = jsonObject.optString("share_id");
            shareData.shareTitle = jsonObject.optString("share_title");
            shareData.shareType = jsonObject.optInt("share_type");
            shareData.text = jsonObject.optString("text");
            shareData.title = jsonObject.optString("title");
            shareData.description = jsonObject.optString("description");
            shareData.url = jsonObject.optString("url");
            shareData.videoUrl = jsonObject.optString("video_url");
            shareData.thumbUrl = jsonObject.optString("thumb_url");
            shareData.imageUrl = jsonObject.optString("image_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareData;
    }
}
