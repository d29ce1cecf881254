/*
 * Parses a JSON config string into a static map from media platform tag to the list of action
 * names enabled for that platform, then answers queries against that map. initMediaCfg must run
 * before the getters, containsCfg or enablePollingOrder, which otherwise return null or false.
 * Each platform is parsed on its own, so a bad or absent entry for one platform does not stop the
 * others. Subclasses supply the per-platform reporting behaviour through the abstract methods.
 * sendMediaReport turns an action into a JSON post with media_sdk, action_type, action_ext_params
 * and app_id, and sends it through FuseHttpClient.
 */
package cn.draritro.gamesdk.fuse.media;

import android.content.Context;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.fuse.http.FuseHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础媒体上报管理类
 */
public abstract class BaseMediaReportManager {

    /** 媒体 UC 信息流 标签 */
    public static final String UC_INFO_FLOW_TAG = "uc_android";
    /** 媒体 广点通 标签 */
    public static final String GDT_ACTION_TAG = "gdt_android";
    /** 媒体 快手 通用上报 标签 */
    public static final String KUAISHOU_LOG_TAG = "kuaishou_android";

    /*------上报配置------*/
    /**
     * 媒体上报 激活动作
     */
    public static final String ACTIVE = "active";
    /**
     * 媒体上报 注册动作
     */
    public static final String REGISTER = "register";
    /**
     * 媒体上报 创建角色动作
     */
    public static final String CREATE_ROLE = "create_role";
    /**
     * 媒体上报 升级动作
     */
    public static final String UPGRADE_ROLE = "upgrade_role";
    /**
     * 媒体上报 下单动作
     */
    public static final String ORDER = "order";
    /**
     * 媒体上报 订单付款成功动作
     */
    public static final String ORDER_SUCCESS = "order_success";
    /**
     * 媒体上报 生命周期 动作
     */
    public static final String LIFETIME = "lifetime";

    /*------媒体配置------*/
    /**
     * 接入了媒体SDK的媒体配置列表
     * 1） key：对应的是 媒体上报的平台，value ： 是 媒体上报的动作列表
     * 2）如 uc_android 媒体sdk有以下的媒体上报动作 【register,create_role】
     */
    private static Map<String, List<String>> mediaCfg = new HashMap<String, List<String>>();

    /**
     * 初始化媒体配置
     */
    public static void initMediaCfg(CommonInterface commonInterface, String mediaSdkCfg) {
        // The map is never cleared, so a second call replaces only the tags present in the new
        // config; tags missing from it keep their earlier lists.
        Logger.d("initMediaCfg");
        // A null or empty config parses nothing and leaves the map unchanged.
        if (TextUtils.isEmpty(mediaSdkCfg)) {
            Logger.d("initMediaCfg : mediaSdkCfg is empty");
        } else {
            try {
                // Malformed JSON throws here and is caught below, so no platform is parsed; e.g.
                // {"uc_android":["register","order_success"]} instead stores uc_android ->
                // [register, order_success].
                JSONObject mediaSdkCfgObj = new JSONObject(mediaSdkCfg);
                //解析 gdt广点通 配置
                parseGdtActionCfg(mediaSdkCfgObj);
                //解析 uc信息流 配置
                parseUcInfoFlowCfg(mediaSdkCfgObj);
                //解析 快手 配置
                parseKuaiShouLogCfg(mediaSdkCfgObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析 广点通上报动作配置
     */
    private static void parseGdtActionCfg(JSONObject mediaSdkCfgObj) {
        try {
            // With org.json, a missing or non-array key makes getJSONArray throw JSONException,
            // which is caught below; the platform then gets no map entry and its getter returns
            // null.
            if (mediaSdkCfgObj.getJSONArray(GDT_ACTION_TAG) == null || mediaSdkCfgObj.getJSONArray(GDT_ACTION_TAG).length() == 0) {
                return;
            }

            JSONArray jsonArray = mediaSdkCfgObj.getJSONArray(GDT_ACTION_TAG);
            List<String> gdtActionCfgList = new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Logger.d("mediaCfg add : " + jsonArray.getString(i));
                gdtActionCfgList.add(jsonArray.getString(i));
            }
            // The list is stored only after the whole loop succeeds, so a JSONException partway
            // through discards every entry for this platform.
            if (gdtActionCfgList.size() != 0) {
                mediaCfg.put(GDT_ACTION_TAG, gdtActionCfgList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析 Uc信息流 配置
     */
    private static void parseUcInfoFlowCfg(JSONObject mediaSdkCfgObj) {
        try {
            if (mediaSdkCfgObj.getJSONArray(UC_INFO_FLOW_TAG) == null || mediaSdkCfgObj.getJSONArray(UC_INFO_FLOW_TAG).length() == 0) {
                return;
            }

            JSONArray jsonArray = mediaSdkCfgObj.getJSONArray(UC_INFO_FLOW_TAG);
            List<String> ucCfgList = new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Logger.d("mediaCfg add : " + jsonArray.getString(i));
                ucCfgList.add(jsonArray.getString(i));
            }
            if (ucCfgList.size() != 0) {
                mediaCfg.put(UC_INFO_FLOW_TAG, ucCfgList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析 快手 配置
     */
    private static void parseKuaiShouLogCfg(JSONObject mediaSdkCfgObj) {
        try {
            if (mediaSdkCfgObj.getJSONArray(KUAISHOU_LOG_TAG) == null || mediaSdkCfgObj.getJSONArray(KUAISHOU_LOG_TAG).length() == 0) {
                return;
            }

            JSONArray jsonArray = mediaSdkCfgObj.getJSONArray(KUAISHOU_LOG_TAG);
            List<String> kuaiShouCfgList = new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Logger.d("mediaCfg add : " + jsonArray.getString(i));
                kuaiShouCfgList.add(jsonArray.getString(i));
            }
            if (kuaiShouCfgList.size() != 0) {
                mediaCfg.put(KUAISHOU_LOG_TAG, kuaiShouCfgList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取广点通动作上报列表
     */
    public static List<String> getGdtActionCfg() {
        // Returns the map's own list, not a copy; a parse that leaves this tag out keeps this
        // result null.
        if (mediaCfg.containsKey(GDT_ACTION_TAG)) {
            return mediaCfg.get(GDT_ACTION_TAG);
        } else {
            return null;
        }
    }

    /**
     * 获取Uc上报列表
     */
    public static List<String> getUcInfoFlowCfg() {
        if (mediaCfg.containsKey(UC_INFO_FLOW_TAG)) {
            return mediaCfg.get(UC_INFO_FLOW_TAG);
        } else {
            return null;
        }
    }

    /**
     * 获取快手通用log上报列表
     */
    public static List<String> getKuaiShouLogCfg() {
        if (mediaCfg.containsKey(KUAISHOU_LOG_TAG)) {
            return mediaCfg.get(KUAISHOU_LOG_TAG);
        } else {
            return null;
        }
    }


    /**
     * 判断媒体上报的动作是否支持
     *
     * @param platform 媒体上报的平台
     * @param action   动作
     * @return 是否支持被上报
     */
    public static boolean containsCfg(String platform, String action) {
        // False when the platform has no entry or its list lacks the action; with uc_android ->
        // [register, order_success], ("uc_android", "order_success") gives true and
        // ("gdt_android", "order_success") gives false.
        return mediaCfg.get(platform) != null && mediaCfg.get(platform).contains(action);
    }

    /**
     * 是否允许轮询订单
     */
    public static boolean enablePollingOrder() {
        // True when any of the three platforms lists order_success; the uc_android example above
        // therefore enables polling.
        if (containsCfg(GDT_ACTION_TAG, ORDER_SUCCESS) || containsCfg(UC_INFO_FLOW_TAG, ORDER_SUCCESS) || containsCfg(KUAISHOU_LOG_TAG, ORDER_SUCCESS)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 向服务器发送媒体上报
     */
    private void sendMediaReport(Context context, JSONObject actionExtParamsObj, String... params) {

        final JSONObject postObj = new JSONObject();

        // Needs at least three params in the order media_sdk, action_type, app_id; fewer throw
        // before the try, and an empty or null app_id returns without sending.
        if (TextUtils.isEmpty(params[2])) {
            return;
        }

        // actionExtParamsObj must be non-null, because toString runs here outside the try.
        Logger.d(" ------ sendMediaReport actionExtParams : " + actionExtParamsObj.toString() + " , media_sdk : " + params[0] + " , action_type : " + params[1] + " , app_id : " + params[2] + " ------");

        try {

            postObj.put("media_sdk", params[0]);
            postObj.put("action_type", params[1]);
            postObj.put("action_ext_params", actionExtParamsObj);
            postObj.put("app_id", params[2]);

            // The response is only logged; success or failure changes no state here.
            FuseHttpClient.reportMediaEvent(context.getApplicationContext(), postObj, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo result) {
                    Logger.d(" ------ sendMediaReport result : " + result.data + " ------ ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报动作
     */
    public abstract void invokeReport(Context context, int i, Map<String, String> objectObjectHashMap);

    /**
     * 初始化sdk参数配置
     */
    abstract void initSdkParams(Context context);

    /**
     * 是否能够上报
     */
    abstract boolean isEnable(Context context);

    /**
     * Declared public, unlike initSdkParams and isEnable, so it can be called from outside the
     * package.
     */
    public abstract void setDebugModel(Context context);

}
