/*
 * Keeps a per-channel local queue of payment notifications so each can be retried until the server
 * accepts it. saveAndSendOrder appends the order, records the channel's notify URL, then posts the
 * order. A response with code 0 deletes every stored entry with the same order_id.
 * resendSavedOrders replays the queue using the stored URL. For five named channels it first
 * refreshes session tokens, but only when openid matches the current session. Orders are kept as
 * an encoded JSON array under the channel name in commonsdk, and each channel's URL lives in its
 * own preferences file.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.fuse.http.FuseHttpClient;
import cn.draritro.gamesdk.fuse.http.RandomUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingOrderManager {

    /**
     * Saving before sending keeps the order if the request fails, and the stored URL is what later
     * resends use.
     */
    public static void saveAndSendOrder(Activity ctx, String channelName, String notifyUrl,
                          JSONObject payParams, Config config) {

        Logger.d("保存订单信息");
        saveOrder(ctx, channelName, notifyUrl, payParams);

        Logger.d("发送订单信息");
        sendOrder(ctx, channelName, notifyUrl, payParams, config);
    }

    /**
     * 发送订单信息
     *
     * @param ctx
     * @param channelName
     * @param notifyUrl
     * @param payParams
     * @param config
     */
    private static void sendOrder(final Activity ctx, final String channelName,
                           String notifyUrl, final JSONObject payParams, Config config) {
        RandomUtil.request(ctx, notifyUrl, payParams, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                // Any code other than 0 leaves the order queued for resendSavedOrders.
                if (resultInfo.code == 0) {
                    Logger.d("订单发送成功，删除本地订单");
                    removeOrder(ctx, channelName, payParams);
                }
            }
        });
    }

    /**
     * 删除本地保存的同一订单号的订单
     */
    private static void removeOrder(Activity activity, String channelName, JSONObject orderValue) {
        SharedPreferences shf = activity.getSharedPreferences(
                "commonsdk", Context.MODE_PRIVATE);
        String orderInfos = shf.getString(channelName, "");
        if (TextUtils.isEmpty(orderInfos)) {
            return;
        }
        try {
            // Stored text is always passed through StringCodec, decoded before parsing and encoded
            // before writing.
            JSONArray array = new JSONArray(StringCodec.decode(orderInfos));
            JSONArray rest = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                // optString gives an empty string when order_id is absent, so orders without one
                // all match each other. For example, queue [A, B, A] minus A leaves [B].
                if (!array.getJSONObject(i).optString("order_id").equals(orderValue.optString("order_id"))) {
                    rest.put(array.getJSONObject(i));
                }
            }
            // The filtered array overwrites the entry; an empty result is stored as an encoded []
            // rather than removed.
            shf.edit().putString(channelName, StringCodec.encode(rest.toString())).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新发送该渠道下本地保存的订单
     *
     * @param activity
     * @param channelName
     */
    public static void resendSavedOrders(Activity activity, String channelName,
                          JSONObject payParams, Config config) {
        SharedPreferences shf = activity.getSharedPreferences(
                "commonsdk", Context.MODE_PRIVATE);
        String orderInfos = shf.getString(channelName, "");


        if (!TextUtils.isEmpty(orderInfos)) {
            try {

                JSONArray array = new JSONArray(StringCodec.decode(orderInfos));
                Logger.d("lenth" + array.length());
                if (array.length() >= 1) {
                    for (int i = 0; i < array.length(); i++) {
                        // Each order is sent on its own request. Entries leave the queue only when
                        // their response succeeds.
                        resendOrder(activity, channelName, payParams,
                                array.getJSONObject(i), config);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 再次发送本地保存订单
     *
     * @param activity
     * @param channelName
     * @param payParams
     * @param orderValue
     * @param config
     */
    private static void resendOrder(Activity activity, String channelName,
                                    JSONObject payParams, JSONObject orderValue, Config config) {

        // The URL is the one saved most recently for this channel, not a per-order value; without
        // it nothing is sent.
        String channelNotifyUrl = getNotifyUrl(activity, channelName);

        if (TextUtils.isEmpty(channelNotifyUrl)) {
            Logger.e("sendHistoryOrder channelNotifyUrl is null，暂停发送订单");
            return;
        }
        try {
            // For these five names, openkey, pay_token, pf and pfkey are copied from the current
            // payParams into the order, which is re-signed before sending.
            if (channelName.equals("yaowanqq")
                    || channelName.equals("chmsdk")
                    || channelName.equals("qq3k")
                    || channelName.equals("qqfish")
                    || channelName.equals("qqjc")) {
                // getString throws if either side lacks openid, and the catch then skips this
                // order.
                if (payParams.getString("openid").equals(
                        orderValue.getString("openid"))) {

                    orderValue.put("openkey",
                            payParams.getString("openkey"));

                    orderValue.put("pay_token",
                            payParams.getString("pay_token"));
                    orderValue.put("pf", payParams.getString("pf"));
                    orderValue.put("pfkey", payParams.getString("pfkey"));

                    Logger.d("历史订单openid与当前登录openid一致，腾讯处理旧订单，刷新xx");

                    FuseHttpClient.putYSDKPaySign(orderValue);

                    // The refreshed fields live only in this parsed copy; the stored queue keeps
                    // the old values.
                    sendOrder(activity, channelName, channelNotifyUrl,
                            orderValue, config);
                } else {
                    Logger.d("腾讯历史订单openid与当前登录openid不一致，不更新订单参数，不发送历史订单");
                }
            } else {
                Logger.d("渠道 " + channelName + " 执行补单程序");
                sendOrder(activity, channelName, channelNotifyUrl, orderValue,
                        config);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void saveOrder(Activity activity, String channelName,
                                  String notifyUrl, JSONObject orderValue) {

        // The notify URL is overwritten on every save, so resends always use the latest one.
        saveNotifyUrl(activity, channelName, notifyUrl);

        SharedPreferences shf = activity.getSharedPreferences(
                "commonsdk", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shf.edit();

        // 获取之前订单
        String orderInfos = shf.getString(channelName, "");

        // A missing or empty entry starts a new array; otherwise the order is appended, so saving
        // the same order twice stores it twice.
        if (TextUtils.isEmpty(orderInfos)) {
            JSONArray array = new JSONArray();
            array.put(orderValue);
            editor.putString(channelName, StringCodec.encode(array.toString()));
            editor.commit();
        } else {
            try {

                JSONArray array = new JSONArray(StringCodec.decode(orderInfos));
                array.put(orderValue);
                editor.putString(channelName, StringCodec.encode(array.toString()));
                editor.commit();
            } catch (JSONException e) {
                // When the stored text cannot be parsed, nothing is written and the new order is
                // not queued.
                e.printStackTrace();
            }
        }
    }

    private static void saveNotifyUrl(Activity activity, String channelName,
                                      String notifyUrl) {
        // The channel name is appended to the file name, giving each channel its own file.
        SharedPreferences shf = activity
                .getSharedPreferences("commonsdk_notify_url_"
                        + channelName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shf.edit();
        editor.putString("notify_url", notifyUrl);
        editor.commit();
    }

    private static String getNotifyUrl(Activity activity, String channelName) {
        SharedPreferences shf = activity
                .getSharedPreferences("commonsdk_notify_url_"
                        + channelName, Context.MODE_PRIVATE);
        String notifyUrl = shf.getString("notify_url", "");
        // An empty value is returned as null, which resendOrder treats as no URL.
        return TextUtils.isEmpty(notifyUrl) ? null : notifyUrl;
    }
}
