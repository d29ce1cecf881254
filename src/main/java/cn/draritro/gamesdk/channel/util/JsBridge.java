/*
 * Receives JSON messages from a WebView page and turns them into native actions on the hosting
 * activity: copying an order id to the clipboard, finishing the activity, or showing a toast about
 * a payment problem. jsCallback parses each message into an integer type and an optional nested
 * JSON object, and hands both to dispatchAction, which picks the action by type. The other two
 * page-callable methods do no more than log.
 */
package cn.draritro.gamesdk.channel.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ToastUtil;

import org.json.JSONObject;

public class JsBridge {
    private Activity activity;

    /**
     * The activity is used for toasts, the clipboard service and finishing, and is held for the
     * life of the bridge.
     */
    JsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void jsCallback(final String o) {
        try {
            if (TextUtils.isEmpty(o)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(o);
            int type = jsonObject.has("type") ? jsonObject.getInt("type") : -1;
            // The nested object arrives as a JSON-encoded string, so it is parsed a second time.
            // When the key is absent, ob is null.
            JSONObject ob = jsonObject.has("") ? new JSONObject(jsonObject.getString("")) : null;
            dispatchAction(type, ob);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据页面传来的参数执行选择的操作
     */
    private void dispatchAction(int type, JSONObject ob) {
        // Types 1, 2 and 3 map to copy, close and report. Any other value, including the -1
        // default, does nothing.
        switch (type) {
            case 1: {
                copyPayOrder(ob);
                break;
            }
            case 2: {
                closeActivity();
                break;
            }
            case 3: {
                reportPayProblem();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 关闭页面
     */
    private void closeActivity() {

        // The isFinishing check stops a repeated close message from calling finish a second time.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 复制订单id
     */
    private void copyPayOrder(JSONObject ob) {
        Logger.d("payOrderCopy ob : " + ob.toString());
        String order_id = "";
        try {
            // A missing key or a getString failure leaves order_id empty, so the clipboard branch
            // below is skipped and only a toast is shown.
            order_id = ob.has("order_id") ? ob.getString("order_id") : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(order_id)) {
            ToastUtil.toastInfo(activity, "");
        } else {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard service may be absent, but the toast with the order id is shown either
            // way.
            if (cm != null) {
                ClipData mClipData = ClipData.newPlainText("", order_id);
                cm.setPrimaryClip(mClipData);

            }
            ToastUtil.toastInfo(activity, "" + order_id);
        }
    }

    /**
     * 上报支付疑难
     */
    private void reportPayProblem() {
        Logger.d("payProblem");
        ToastUtil.toastInfo(activity, "");
    }

    /**
     * 页面调用的订单号复制入口，只记录日志
     */
    @JavascriptInterface
    public String PayOrderCopy(String obj) {
        Logger.d("" + obj);
        String backStr = "";

        Logger.d("android to js value :" + backStr);
        return backStr;
    }

    /**
     * 实名认证结束回调
     */
    @JavascriptInterface
    public void onRealNameFinish(String resultCode) {
        if (activity != null && !activity.isFinishing()) {
            Logger.d("android to js onRealNameFinish :" + resultCode);
        }
    }
}
