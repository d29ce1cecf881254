/*
 * Holds the account state from a login and decides what the game sees of it. getInstance hands out
 * one shared instance that is created on first use, while copyNew builds detached copies.
 * setLoginInfo copies another instance's fields into this one. toJson renders a fixed subset for
 * the game. reset clears only the account identity fields, while release empties nearly every
 * field and sets statusCode to -1.
 */
package cn.draritro.gamesdk.base.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏登录信息
 */
public class CommonBackLoginInfo {
    /**
     * login_success：成功；login_fail：失败；
     * login_platform_fail:登录平台返回的时候，由游戏方法直接返回;
     * login_sdk_fail:登录平台调用的login时候失败;
     * login_board_btn:登陆面板的按钮，login_platform_back:登录平台流程返回;
     * 以上的值为了给支付统计传值，非信息状态;
     */
    public static final int login_success = 0;
    /**
     * Negative codes mark failures, and login_platform_fail has the same value, -1, that release
     * writes into statusCode.
     */
    public static final int login_platform_fail = -1;
    public static final int login_sdk_fail = -2;
    public static final int login_board_btn = 1;
    /**
     * login_platform_back 为防止非登录情况下的时候calllogin，所以必须在第一次登录上的时候去赋值，与platformChanleId赋值搭配使用
     */
    public static final int login_platform_back = -3;
    /**
     * 状态码
     */
    public int statusCode;
    /**
     * 平台的用户ID, SDK给改用户的唯一标识
     */
    public String userId = "";
    /**
     * CP用户ID
     */
    public String cpUserId = "";
    /**
     * 设备
     */
    public String guid = "";
    /**
     * SDK昵称
     */
    public String userName = "";
    /**
     * 时间
     */
    public String timestamp;
    /**
     * 切换用户专用
     */
    private JSONObject sessionData;
    /**
     * 平台渠道ID，判断支付是否考虑过期的支付
     */
    public int platformChanleId;
    /**
     * 是否已校验,当玩家未校验的时候不能充值
     */
    public boolean hasCheck;
    /**
     * 是否切换账号，验证设置button和支付打点，Fuse使用
     */
    public boolean isChangeUser = false;
    /**
     * sign验签
     */
    public String sign = "";
    /**
     * 渠道Token
     */
    public String channelToken = "";
    /**
     * copyNew and setLoginInfo copy only the reference, so a change made through one instance
     * shows in the other.
     */
    public JSONObject cp_ext;//cp扩展返回

    /**
     * Written by toJson but skipped by both copy methods. A copyNew result has null here, and
     * setLoginInfo keeps the old value.
     */
    public JSONObject ext_channel_resp;//渠道扩展返回字段
    /**
     * sdk的签名，用于cp验签，防止修改userid
     */
    public String new_sign = "";
    /**
     * 是否奖励登录奖励
     */
    public boolean isReward = false;
    /**
     * 是否注册用户，1,注册用户，0,登录用户,有值则赋值
     */
    public int is_reg_user;

    /**
     * 是否实名验证 is_realname 0  验证过 ，1 未验证或者10分钟再提醒还是未验证
     */
    public int is_realname = 0;


    /**
     * Cleared to 0 by both reset and release.
     */
    public int is_bind_phone = 0;//是否绑定

    public int is_bind_phone_channel = 0;//是否是游戏方渠道绑定(1 是 ,那么不显示强制绑定)

    /**
     * 绑定的网页地址
     */
    public String bind_phone_url = "";

    /**
     * reset sets it back to the empty string, while release sets it to null.
     */
    public String phone = ""; //渠道绑定手机号 默认是""

    /**
     * Copied by both copy methods, but left untouched by reset.
     */
    public boolean isLogined = false;
    /**
     * bdcps_AppId	String	百渡代申请款时 渠道方的AppId
     */
    public String bdcps_AppId;
    /**
     * bdcps_AppName	String	款包 渠道中App Name
     */
    public String bdcps_AppName;
    /**
     * bdcps_TagId	String	百渡代申请款时 属于的广告投放组ID
     */
    public String bdcps_TagId;

    /**
     * 登陆面板TipShowActiviry展示配置类型
     */
    public int login_real_name_cfg_mode;

    /**
     * 是否跳过实名注册上报
     */
    public int is_skip_realname;
    /**
     * 展示次数
     */
    public int login_real_name_cfg_show_count;
    /**
     * Copied by both copy methods, and release sets it to null.
     */
    public String guest_limit_msg = "";


    /**
     * Sent to the game under the key user_age.
     */
    public int age;//游客剩余用时

    /**
     * Not copied, not output and not reset, so among the methods here only release clears it.
     */
    public String ext = "";


    /**
     * 1为预约账号
     */
    public static boolean isYuYueOK;


    /**
     * Private, so outside code gets instances only from getInstance or copyNew.
     */
    private CommonBackLoginInfo() {
        super();
    }

    /**
     * Static, so the shared object lives as long as the class stays loaded.
     */
    private static CommonBackLoginInfo instance;

    public static CommonBackLoginInfo getInstance() {
        // Created on the first call, and every later call returns the same object, even after
        // release, because release empties the object rather than discarding it.
        if (instance == null) {
            instance = new CommonBackLoginInfo();
        }
        return instance;
    }

    /**
     * 清除对象内的值，保留status和trueplatformChannelID
     */
    public void reset() {
        // Identity strings go back to the empty string, not null, so toJson still emits them.
        // statusCode, userName, platformChanleId, isLogined, sign and channelToken keep their
        // values.
        this.userId = "";
        this.cpUserId = "";
        this.guid = "";
        // After this, toJson omits cp_ext and ext_channel_resp, because org.json drops null
        // values.
        this.cp_ext = null;
        this.ext_channel_resp = null;
        this.is_bind_phone = 0;
        this.new_sign = "";
        this.phone = "";
        this.is_realname = 0;
        this.is_bind_phone_channel = 0;
    }

    /**
     * Builds the JSON handed to the game from a mix of renamed and direct fields. If a put throws,
     * the fields added so far are still returned.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("statusCode", statusCode);
            jsonObject.put("userName", userName);
            // The game's userId is cpUserId, not the platform userId.
            jsonObject.put("userId", cpUserId);
            jsonObject.put("platformChanleId", platformChanleId);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("isChangeUser", isChangeUser);
            jsonObject.put("hasCheck", hasCheck);
            jsonObject.put("guid", guid);
            // Likewise, the sign key carries new_sign, not sign.
            jsonObject.put("sign", new_sign);
            // JSONObject values nest as objects. When null they are left out, as are null strings
            // such as userName after release.
            jsonObject.put("cp_ext", cp_ext);
            jsonObject.put("ext_channel_resp", ext_channel_resp);
            jsonObject.put("isReward", isReward);
            jsonObject.put("is_reg_user", is_reg_user);
            jsonObject.put("user_age", age);//游客剩余登录时间


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public JSONObject getSessionData() {
        return sessionData;
    }

    /**
     * Neither copy method copies sessionData, so it stays with the instance it was set on.
     */
    public void setSessionData(JSONObject sessionData) {
        this.sessionData = sessionData;
    }

    /**
     * 将传入的内容复制到新的登陆类
     */
    public static CommonBackLoginInfo copyNew(CommonBackLoginInfo baseInfo) {
        // Returns null for null input. It copies the same fields as setLoginInfo. sessionData,
        // isChangeUser, ext_channel_resp, isReward, the bdcps fields and ext are not copied, so
        // the new instance keeps their initial values.
        CommonBackLoginInfo infoNew = null;
        if (baseInfo != null) {
            // Calls the private constructor directly, so the result is separate from the shared
            // getInstance object.
            infoNew = new CommonBackLoginInfo();
            infoNew.statusCode = baseInfo.statusCode;
            infoNew.userId = baseInfo.userId;
            infoNew.cpUserId = baseInfo.cpUserId;
            infoNew.guid = baseInfo.guid;
            infoNew.userName = baseInfo.userName;
            infoNew.timestamp = baseInfo.timestamp;
            infoNew.platformChanleId = baseInfo.platformChanleId;
            infoNew.hasCheck = baseInfo.hasCheck;
            infoNew.sign = baseInfo.sign;
            infoNew.new_sign = baseInfo.new_sign;
            infoNew.channelToken = baseInfo.channelToken;
            infoNew.cp_ext = baseInfo.cp_ext;
            infoNew.is_reg_user = baseInfo.is_reg_user;
            infoNew.is_realname = baseInfo.is_realname;
            infoNew.is_bind_phone = baseInfo.is_bind_phone;
            infoNew.is_bind_phone_channel = baseInfo.is_bind_phone_channel;
            infoNew.bind_phone_url = baseInfo.bind_phone_url;
            infoNew.phone = baseInfo.phone;
            infoNew.isLogined = baseInfo.isLogined;
            infoNew.login_real_name_cfg_mode = baseInfo.login_real_name_cfg_mode;
            infoNew.login_real_name_cfg_show_count = baseInfo.login_real_name_cfg_show_count;
            infoNew.guest_limit_msg = baseInfo.guest_limit_msg;
            infoNew.is_skip_realname = baseInfo.is_skip_realname;
            infoNew.age = baseInfo.age;
        }
        return infoNew;
    }

    /**
     * 将另一个实例对象的属性复制到当前对象
     *
     * @param baseInfo
     */
    public void setLoginInfo(CommonBackLoginInfo baseInfo) {
        // Null input leaves this object unchanged. Fields missing from the copy list keep their
        // current values here, unlike copyNew, where they start at their initial values. When
        // adding a field, keep this list and the one in copyNew in step.
        if (baseInfo != null) {
            this.statusCode = baseInfo.statusCode;
            this.userId = baseInfo.userId;
            this.cpUserId = baseInfo.cpUserId;
            this.guid = baseInfo.guid;
            this.userName = baseInfo.userName;
            this.timestamp = baseInfo.timestamp;
            this.platformChanleId = baseInfo.platformChanleId;
            this.hasCheck = baseInfo.hasCheck;
            this.sign = baseInfo.sign;
            this.new_sign = baseInfo.new_sign;
            this.channelToken = baseInfo.channelToken;
            this.cp_ext = baseInfo.cp_ext;
            this.is_reg_user = baseInfo.is_reg_user;
            this.is_realname = baseInfo.is_realname;
            this.is_bind_phone = baseInfo.is_bind_phone;
            this.is_bind_phone_channel = baseInfo.is_bind_phone_channel;
            this.bind_phone_url = baseInfo.bind_phone_url;
            this.phone = baseInfo.phone;
            this.isLogined = baseInfo.isLogined;
            this.login_real_name_cfg_mode = baseInfo.login_real_name_cfg_mode;
            this.login_real_name_cfg_show_count = baseInfo.login_real_name_cfg_show_count;
            this.guest_limit_msg = baseInfo.guest_limit_msg;
            this.is_skip_realname = baseInfo.is_skip_realname;
            this.age = baseInfo.age;
        }
    }

    /**
     * 重置对象，登录信息清空 statusCode -1
     */
    public void release() {
        // Unlike reset, strings become null, so toJson afterwards omits userName, timestamp, guid,
        // sign and userId. statusCode -1 is the same value as login_platform_fail.
        this.statusCode = -1;
        this.userId = null;
        this.cpUserId = null;
        this.guid = null;
        this.userName = null;
        this.timestamp = null;
        this.sessionData = null;
        this.platformChanleId = 0;
        this.hasCheck = false;
        this.isChangeUser = false;
        this.sign = null;
        this.channelToken = null;
        this.cp_ext = null;
        this.ext_channel_resp = null;
        this.new_sign = null;
        this.isReward = false;
        this.is_reg_user = 0;
        this.is_realname = 0;
        this.is_bind_phone = 0;
        this.is_bind_phone_channel = 0;
        this.bind_phone_url = null;
        this.phone = null;
        this.isLogined = false;
        this.bdcps_AppId = null;
        this.bdcps_AppName = null;
        this.bdcps_TagId = null;
        this.login_real_name_cfg_mode = 0;
        this.login_real_name_cfg_show_count = 0;
        this.guest_limit_msg = null;
        this.ext = null;
        this.is_skip_realname = 0;
        // isYuYueOK is static and not touched here, so it keeps its value across a release.
        this.age = 0;
    }

    @Override
    public String toString() {
        // Lists every instance field, including sessionData and the bdcps fields that toJson
        // leaves out.
        return "CommonBackLoginInfo{" +
                "statusCode=" + statusCode +
                ", userId='" + userId + '\'' +
                ", cpUserId='" + cpUserId + '\'' +
                ", guid='" + guid + '\'' +
                ", userName='" + userName + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sessionData=" + sessionData +
                ", platformChanleId=" + platformChanleId +
                ", hasCheck=" + hasCheck +
                ", isChangeUser=" + isChangeUser +
                ", sign='" + sign + '\'' +
                ", channelToken='" + channelToken + '\'' +
                ", cp_ext=" + cp_ext +
                ", ext_channel_resp=" + ext_channel_resp +
                ", new_sign='" + new_sign + '\'' +
                ", isReward=" + isReward +
                ", is_reg_user=" + is_reg_user +
                ", is_realname=" + is_realname +
                ", is_bind_phone=" + is_bind_phone +
                ", is_bind_phone_channel=" + is_bind_phone_channel +
                ", bind_phone_url='" + bind_phone_url + '\'' +
                ", phone='" + phone + '\'' +
                ", isLogined=" + isLogined +
                ", bdcps_AppId='" + bdcps_AppId + '\'' +
                ", bdcps_AppName='" + bdcps_AppName + '\'' +
                ", bdcps_TagId='" + bdcps_TagId + '\'' +
                ", login_real_name_cfg_mode=" + login_real_name_cfg_mode +
                ", login_real_name_cfg_show_count=" + login_real_name_cfg_show_count +
                ", guest_limit_msg='" + guest_limit_msg + '\'' +
                ", ext='" + ext + '\'' +
                ", is_skip_realname=" + is_skip_realname +
                ", age=" + age +

                '}';
    }
}
