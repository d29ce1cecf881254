/*
 * Builds an encrypted pay page URL from a charge order and opens it in Web3KActivity. startPay
 * calls buildPayUrl, which puts the order fields and the common request fields into JSON and
 * encrypts that JSON with a fresh random key. The URL-encoded results go to buildQueryUrl, which
 * appends them to the host that getHostUrl reads by reflection. No state is shared between calls.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.cipher.AesTools;
import cn.draritro.gamesdk.base.cipher.RsaTools;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.channel.util.Web3KActivity;
import cn.draritro.tools.AppUtils;
import cn.draritro.tools.ReflectUtils;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONObject;

public class H5PayHelper {


    static void startPay(Activity activity, KKKGameChargeInfo chargeInfo, int payChannel) {
        String url = buildPayUrl(activity, chargeInfo, payChannel);
        // buildPayUrl returns an empty string rather than null on failure, so this check cannot
        // throw; a test-host URL only adds a warning toast before the page opens.
        if (url.contains("http://h5pay-test.example:82")) {
            // 如果是测试服的地址
            ToastUtil.toastInfo(activity, "请注意：h5支付是测试地址");
        }
        Web3KActivity.start(activity, url);
    }


    public static String buildPayUrl(Activity activity, KKKGameChargeInfo chargeInfo, int payChannel) {
        String url = "";
        try {
            JSONObject data = new JSONObject();
            data.put("out_order_id", chargeInfo.getOrderId());         // 业务流水号
            data.put("pay_channel_id", payChannel);                    // 支付渠道id
            data.put("uid", chargeInfo.getUid());                      // 用户ID
            data.put("fee", chargeInfo.getAmount());                   // 总额
            data.put("server_id", chargeInfo.getServerId());           // 区服id
            data.put("server_name", chargeInfo.getServerName());       // 区服名
            data.put("role_id", chargeInfo.getRoleId());               // 角色id
            data.put("callback_info", chargeInfo.getCallBackInfo());
            data.put("notify_url", chargeInfo.getChannelNotifyUrl());  // 回调地址
            data.put("timestamp", System.currentTimeMillis() + "");   // 时间戳
            data.put("app_package", activity.getPackageName());       // 包名
            data.put("app_name", AppUtils.getAppName(activity));
            // 公共参数
            JSONObject common = (JSONObject) ReflectUtils.callStaticMethod("cn.draritro.gamesdk.fuse.http.RequestBase", "getCommon", null, null);
            data.put("common", common);

            Logger.d("h5 pay params: " + data.toString());
            // 参数加密
            String key = H5PayHelper.randomString(16);
            String p = URLEncoder.encode(AesTools.encrypt(key, data.toString()));
            String ts = URLEncoder.encode(RsaTools.encryptByPublicKey(key));
            StringBuffer params = new StringBuffer();
            params.append("&p=" + p).append("&ts=" + ts);
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("p", p);
            paramMap.put("ts", ts);
            // p and ts are URL-encoded here because buildQueryUrl appends values unencoded.
            return buildQueryUrl(paramMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    protected static String buildQueryUrl(HashMap<String, String> params) {
        // If getHostUrl failed, the host is empty and the result begins with /?ac=wap.
        String url = getHostUrl()+"/?ac=wap&ct=Kpay";
        if (params != null) {
            Iterator<String> keys = params.keySet().iterator();
            StringBuffer result = new StringBuffer();
            // HashMap order is unspecified, so {p=X, ts=Y} may give host/?ac=wap&ct=Kpay&p=X&ts=Y
            // or put ts first; a null or empty value becomes key=.
            while (keys.hasNext()) {
                String key = keys.next();
                String value = params.get(key);
                if(TextUtils.isEmpty(value)){
                    value = "";
                }
                result.append("&");
                result.append(key).append("=").append(value);
            }
            url += result.toString();
        }
        return url;
    }

    public static String randomString(int length) {
        // Each character is drawn uniformly from the 62 letters and digits below; length 0 gives
        // an empty string.
        Random random = new SecureRandom();
        StringBuffer buf = new StringBuffer();
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < length; i++) {
            int num = random.nextInt(str.length());
            buf.append(str.charAt(num));
        }
        return buf.toString();
    }


    // 通过反射读取融合层的服务器地址
    private static String getHostUrl() {
        String url = "";
        try {
            Class cls = Class.forName("cn.draritro.gamesdk.fuse.http.HostFuse");
            // FUSE_HOST is read as a static field, so the object passed to get is ignored; any
            // exception leaves the empty string.
            url = (String) cls.getDeclaredField("FUSE_HOST").get(cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}
