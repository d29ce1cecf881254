/*
 * Exposes two methods that page script calls to report results back to native code. A verification
 * result sets the shared login info on success or sends a tracking event otherwise, and is then
 * passed to the optional ICallback. A reservation result sets a static flag and asks the activity,
 * on the main thread, to show its notice. WebView calls both on its bridge thread, not the main
 * thread.
 */
package cn.draritro.gamesdk.fuse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.fuse.track.FuseTrackManager;

public class MyJavaScript {
    ICallback kkkCallback;
    FuseWebActivity.ReservationCallback webViewCallback;
    /**
     * Used only as the context for the tracking event on a failed verification.
     */
    Context mContext;

    public MyJavaScript(Context context, ICallback callback, FuseWebActivity.ReservationCallback reservationCallback) {
        this.kkkCallback = callback;
        this.webViewCallback = reservationCallback;
        this.mContext = context;
    }

    /**
     * '1' ：实名认证成功
     *  其他的都是实名认证失败
     * 用于上报页面H5的实名认证结果
     */
    @JavascriptInterface
    public void onVerifyFinished(String realNameCode) {
        Logger.d("onVerifyFinished=" + realNameCode);
        // Only the exact string "1" counts as success. The callback receives the raw code in
        // either case.
        if (realNameCode.equals("1")) {
            //更新实名认证的值为1
            CommonBackLoginInfo.getInstance().is_bind_phone = 1;
        } else {
            FuseTrackManager.getInstance().invokeTrackEvent(mContext, 5, 50102, "", "", "", "");
        }
        if(kkkCallback != null){
            kkkCallback.onSuccess(realNameCode);
        }
    }

    /**
     * 预约的回调 yuYueResult
     * 用于上报预约结果
     */
    @JavascriptInterface
    public void onYuYue(String yuYueResult) {

        Logger.d("" + yuYueResult);
        // Any non-null result, whatever its content, counts as a successful reservation.
        if (yuYueResult != null) {
            //更新本地预约标志位为true
            CommonBackLoginInfo.isYuYueOK = true;
            //显示预约成功的dialog（页面的调用在JS桥线程，dialog要在主线程显示）
            if (webViewCallback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        webViewCallback.onReserved();
                    }
                });
            }

        }

    }

}
