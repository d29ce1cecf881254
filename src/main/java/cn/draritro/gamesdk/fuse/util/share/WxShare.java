/*
 * Sends text, image, video or web-page messages through the WeChat Open SDK and manages a progress
 * dialog tied to one activity. initApi must run first, because each share path logs an error and
 * returns while the static api is null. shareToWx sets the shared scene field from wxType and
 * dispatches on the share type. Each path builds a WXMediaMessage, wraps it in a SendMessageToWX
 * request with a timestamped transaction id and sends it. The dialog helpers share the static
 * activity and loadingDialog fields, which attachActivity sets and hideLoading clears.
 */
package cn.draritro.gamesdk.fuse.util.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.fuse.bean.share.ShareData;
import cn.draritro.tools.view.dialog.CircleProgressLoadingDialog;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class WxShare {

    public static IWXAPI api;
    public static ShareData shareInfo;
    /**
     * Static and shared by all share paths; it is read when each request is built and persists
     * between calls.
     */
    public static int scene;
    private static CircleProgressLoadingDialog loadingDialog;
    private static Activity activity;

    public static void initApi(Context context, String appId){
        api = WXAPIFactory.createWXAPI(context, appId, false);
        scene = SendMessageToWX.Req.WXSceneSession;  // 分享默认为会话
        Logger.d("create wx share api");
    }

    public static void shareToWx(ShareData shareData,int wxType){
        Logger.d("share to wx, type:" + shareData.shareType + "\tscene:" + wxType);
        // Only 0 (chat session) and 1 (timeline) change the scene; any other value keeps the scene
        // from the previous call or from initApi.
        switch (wxType){
            case 0: scene = SendMessageToWX.Req.WXSceneSession; break;
            case 1: scene = SendMessageToWX.Req.WXSceneTimeline; break;
        }
        // Types 1 to 4 map to text, image, video and web page; any other type sends nothing.
        switch (shareData.shareType){
            case 1:
                shareText(shareData.text);
                break;
            case 2:
                shareImage(shareData);
                break;
            case 3:
                shareVideo(shareData);
                break;
            case 4:
                shareWebpage(shareData);
                break;
        }
    }

    private static void shareText(String textBody){
        if(api == null){
            Logger.e("share error,wx api is null");
            return;
        }
        // 初始化文本对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = textBody;
        // 初始化 WXMediaMessage 对象
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = textObj;
        message.description = textBody;
        // 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private static void shareImage(ShareData shareData){
        if(api == null){
            Logger.e("share error,wx api is null");
            return;
        }
        // The image path must be non-empty and name an existing file; otherwise checkLocalFile
        // logs the reason and nothing is sent.
        if(!checkLocalFile(shareData.imagePath)){
            return;
        }
        Bitmap bmp = decodeLocalBitmap(shareData.imagePath);
        if(bmp == null){
            Logger.e("share error,decode image failed");
            return;
        }
        // The image object is built from the full bitmap before the recycle below; reordering
        // these lines would hand it a recycled bitmap.
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imgObj;

        // The thumbnail is forced to 150x150 whatever the aspect ratio, so a 1920x1080 image is
        // squashed rather than cropped; filtering smooths the downscale.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        // Passing true recycles the thumbnail after PNG encoding, so neither bitmap outlives this
        // method.
        message.thumbData = BitmapCompressor.toPngBytes(thumbBmp,true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private static void shareVideo(ShareData shareData){
        if(api == null){
            Logger.e("share error,wx api is null");
            return;
        }
        // A video share needs a local thumbnail file; the video itself is referenced only by
        // videoUrl.
        if(!checkLocalFile(shareData.thumbPath)){
            return;
        }
        WXVideoObject videoObj = new WXVideoObject();
        videoObj.videoUrl = shareData.videoUrl;
        WXMediaMessage message =new WXMediaMessage(videoObj);
        message.title = shareData.title;
        message.description = shareData.description;
        // The thumbnail is decoded, PNG-encoded and recycled in one step.
        message.thumbData = BitmapCompressor.toPngBytes(decodeLocalBitmap(shareData.thumbPath),true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private static void shareWebpage(ShareData shareData){
        if(api == null){
            Logger.e("share error,wx api is null");
            return;
        }
        // webpageUrl is used when it is non-empty; otherwise the plain url field is used.
        String url = !TextUtils.isEmpty(shareData.webpageUrl) ? shareData.webpageUrl : shareData.url;
        String title = shareData.title;
        String description = shareData.description;
        String localThumb = shareData.thumbPath;
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpageObj);
        message.title = title;
        message.description = description;
        // Unlike image and video shares, a missing thumbnail does not stop the share; the page is
        // sent without thumbData.
        if(checkLocalFile(localThumb)){
            message.thumbData = BitmapCompressor.toPngBytes(decodeLocalBitmap(localThumb),true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }



    private static String buildTransaction(final String type) {
        // The type prefix is followed by the current millis, so "img" at 12345 gives img12345; a
        // null type yields just the millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * True only for a non-empty path that names an existing file; each failing case logs its
     * reason.
     */
    private static boolean checkLocalFile(String file){
        boolean ret = true;
        if(TextUtils.isEmpty(file)){
            Logger.e("本地分享图或缩略图字段为空");
            ret = false;
        }else{
            File localFile = new File(file);
            if(!localFile.exists()){
                ret = false;
                Logger.e("本地分享图或缩略图不存在：" + file);
            }
        }
        return ret;
    }

    /**
     * Returns null when the file is missing or BitmapFactory cannot decode it.
     */
    private static Bitmap decodeLocalBitmap(String path){
        Bitmap bitmap = null;
        File file = new File(path);
        if(file.exists()){
            bitmap = BitmapFactory.decodeFile(path);
        }
        return bitmap;
    }

    /**
     * Attaching a different activity drops the old dialog so a new one is built for it; attaching
     * the same activity again reuses the existing dialog.
     */
    public static void attachActivity(Activity act) {
        if (act != activity) {
            loadingDialog = null;
        }
        activity = act;
        loadingDialog = createLoadingDialog(activity);
    }

    /**
     * Reuses the cached dialog when one exists, so act matters only when none has been built yet.
     */
    private static CircleProgressLoadingDialog createLoadingDialog(Activity act) {
        if (loadingDialog == null) {
            loadingDialog = new CircleProgressLoadingDialog.Builder(act).build();
        }
        return loadingDialog;
    }

    /**
     * Does nothing until an activity is attached. The dialog is created lazily, and show is
     * skipped when the activity is finishing or the dialog is already visible.
     */
    public static void showLoading2(){
        if (activity == null) {
            return;
        }
        if(loadingDialog == null){
            loadingDialog = createLoadingDialog(activity);
        }
        if (!activity.isFinishing()) {
            if(!loadingDialog.isShowing()){
                loadingDialog.show();
            }
        }
        Logger.d("showLoading() loadingDialog.isShowing = " + loadingDialog.isShowing() + "  loadingDialog=" + loadingDialog.toString());
    }

    /**
     * Dismisses the dialog only when the activity is alive and the dialog is showing, then clears
     * both fields, so attachActivity must run again before showLoading2 can show anything.
     */
    public static void hideLoading() {
        if (activity == null) {
            return;
        }

        if(loadingDialog == null) {
            return;
        }

        if (!activity.isFinishing()) {
            if(loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }
        loadingDialog = null;
        activity = null;
    }

}
