/*
 * Parses the whole init response. The union block is split into its sections, each section goes to
 * its own parser, and the results are gathered in an InitFuse; the kkk object is kept raw as
 * extra. The sub-parsers catch their own errors, so a bad section leaves only its field null or
 * partly filled, while an error at this level drops everything after it.
 */
package cn.draritro.gamesdk.fuse.init;

import android.text.TextUtils;

import cn.draritro.gamesdk.base.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitBean {
    public InitFuse union;//联运返回数据
    public JSONObject extra;//api返回数据

    /**
     * Returns null for null or empty input, for text that is not a JSON object, and when union is
     * missing or not JSON. If a later step throws, the bean is still returned, but with union and
     * extra both null, because union is assigned only after every section has been read.
     */
    public static InitBean parse(String str) {
        InitBean initBean = null;
        if (TextUtils.isEmpty(str)) {
            return initBean;
        }

        try {
            JSONObject kkkJsonObj = new JSONObject(str);
            // Reading union through getString and parsing it again works whether union arrives as
            // a nested object or as a string holding JSON.
            JSONObject unionJsonObj = new JSONObject(kkkJsonObj.getString("union"));
            initBean = new InitBean();

            InitFuse initFuse = new InitFuse();
            // Each section is optional; when a sub-parser returns null, the field stays null just
            // as if the key were absent.
            if (Utils.hasJsonKey(unionJsonObj, "init_notice")) {//公告
                initFuse.initNotice = InitNotice.parse(unionJsonObj.getString("init_notice"));
            }

            if (Utils.hasJsonKey(unionJsonObj, "init_login_notice")) {//登录窗公告
                initFuse.initLoginNotice = InitLoginNotice.parse(unionJsonObj.getString("init_login_notice"));
            }

            if (Utils.hasJsonKey(unionJsonObj, "init_role_notice")) {//角色公告
                initFuse.initRoleNotice = InitRoleNotice.parse(unionJsonObj.getString("init_role_notice"));
            }

            if (Utils.hasJsonKey(unionJsonObj, "init_update")) {//更新
                initFuse.initUpdate = InitUpdate.parse(unionJsonObj.getString("init_update"));
            }

            if (Utils.hasJsonKey(unionJsonObj, "init_h5_sdk")) {//H5相关
                initFuse.initH5Sdk = InitH5Sdk.parse(unionJsonObj.getString("init_h5_sdk"));
            }

            if (Utils.hasJsonKey(unionJsonObj, "init_qq_group")) {//qq群配置
                initFuse.initQqGroup = InitQqGroup.parse(unionJsonObj.getString("init_qq_group"));
            }

            if (Utils.hasJsonKey(unionJsonObj, "init_ad")) {//广告
                initFuse.initAd = InitAd.parse(unionJsonObj.getString("init_ad"));
            }

            if (Utils.hasJsonKey(unionJsonObj, "login_ad")) {//广告
                // This section goes through LoginAd.fromJson so the stored value is a LoginAd.
                initFuse.loginAd = LoginAd.fromJson(unionJsonObj.getString("login_ad"));
            }

            if (Utils.hasJsonKey(unionJsonObj, "init_majia")) {//马甲配置
                initFuse.initMajia = InitMaJia.parse(unionJsonObj.getString("init_majia"));
            }

            if (Utils.hasJsonKey(unionJsonObj, "init_tf_media_sdk")) {//投放媒体SDK相关配置
                initFuse.initTfMediaSdk = InitTfMediaSdk.parse(unionJsonObj.getString("init_tf_media_sdk"));
            }

            if (Utils.hasJsonKey(unionJsonObj, "init_log_report")) {//模拟上报日志配置
                initFuse.initLogReport = InitLogReport.parse(unionJsonObj.getString("init_log_report"));
            }

            if (Utils.hasJsonKey(unionJsonObj, "tkid")) {
                initFuse.tkid = unionJsonObj.getString("tkid");
            }
            initBean.union = initFuse;

            // extra is read only after union is complete, so any earlier failure leaves it null
            // too; its value must be an object.
            if (Utils.hasJsonKey(kkkJsonObj, "kkk")) {
                initBean.extra = kkkJsonObj.getJSONObject("kkk");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return initBean;
    }

    /**
     * Leaves out extra.
     */
    @Override
    public String toString() {
        return "InitBean{" +
                "union=" + union +
                '}';
    }
}
