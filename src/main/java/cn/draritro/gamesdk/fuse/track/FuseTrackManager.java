/*
 * Turns numbered tracking points into JSON records and hands them to FuseTrackSender, or holds
 * some of them in a FuseTrackCache until a later login event. invokeTrackEvent is the single
 * public entry: it maps pn 1 to 10 onto one private builder each, then records that point's name
 * and sub id in static fields so the next event can report what came before it. Each builder
 * checks how many string arguments it got, copies them into named fields, and adds user id, role
 * info or common data from CommonBackLoginInfo and RequestBase as that point requires before
 * sending. Init and hot-update points are cached instead of sent while Utils.isLoaded3kDataSdk is
 * false, and the login/register builder replays selected cached entries before it sends its own
 * record.
 */
package cn.draritro.gamesdk.fuse.track;

import android.content.Context;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.fuse.http.RequestBase;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Callers reach it only through getInstance. The previous-point state (lastPn, lastOptType,
 * lastloginHomePageOrigin) lives in static fields, so every caller shares it whatever instance it
 * holds.
 */
public class FuseTrackManager {

    /**
     * Created on the first getInstance call and then kept; nothing in this class clears it.
     */
    private static FuseTrackManager mInstance;

    /**
     * Private, so getInstance is the only way to build one. It creates the cache that the init and
     * hot-update builders write to and that the two replay methods read.
     */
    private FuseTrackManager() {
        // The field initializer sets cache to null before this body runs, so this check always
        // passes and each new instance gets its own fresh cache.
        if (cache == null) {
            cache = new FuseTrackCache();
        }
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static FuseTrackManager getInstance() {
        if (mInstance == null) {
            mInstance = new FuseTrackManager();
        }
        return mInstance;
    }

    /**
     * 缓存前一个pn
     */
    private static String lastPn = "";

    /**
     * 当前pn的opt_type
     */
    private static String lastOptType = "";

    /**
     * 缓存前一次登录拿到的loginHomePageOrigin
     */
    private static String lastloginHomePageOrigin = "0";

    /**
     * 缓存对象
     */
    private FuseTrackCache cache = null;

    /**
     * 触发数据采集事件
     *
     * @param context   上下文
     * @param pn        拦截点ID
     * @param optType   拦截点子id
     * @param objects   拦截点附加参数，因不同拦截点的参数类型、参数内容动态变化，故传不定项参数
     */
    public void invokeTrackEvent(Context context, int pn, int optType, String... objects) {
        // Each case runs its builder first and only then stores that point's name in lastPn. The
        // builder therefore still reads the name of the point before it, which the login/register
        // and pay records send as last_pn. An unknown pn runs nothing and leaves lastPn unchanged.
        switch (pn) {
            case 1:
                logEventAppAttach(context, optType, objects);
                // lastPn is set even when the builder rejected its arguments and sent nothing.
                lastPn = "log_point_init";
                break;
            case 2:
                logEventLoginReg(context, optType, objects);
                lastPn = "log_point_login_reg";
                break;
            case 3:
                logEventPay(context, optType, objects);
                lastPn = "log_point_pay";
                break;
            case 4:
                logEventUserCenter(context, optType, objects);
                lastPn = "log_point_user_center";
                break;
            case 5:
                logEventExtOpt(context, optType, objects);
                lastPn = "log_point_opt";
                break;
            case 6:
                logEventNotice(context, optType, objects);
                lastPn = "log_point_notice";
                break;
            case 7:
                logEventAD(context, optType, objects);
                lastPn = "log_point_ad";
                break;
            case 8:
                logEventSdkUpdate(context, optType, objects);
                // The name stored for point 8 uses the rh_ prefix, matching the pn that the
                // SDK-update builder writes.
                lastPn = "rh_log_sdk_update";
                break;
            case 9:
                logEventHotFix(context, optType, objects);
                lastPn = "log_point_hot_update";
                break;
            case 10:
                logShare(context, optType, objects);
                lastPn = "log_share";
                break;
            default:
                break;
        }
        // This runs for every pn, including unknown ones. After an unknown pn, lastOptType holds
        // the new sub id while lastPn still holds the earlier point's name. Example: pn 2 with opt
        // 5, then pn 99 with opt 7, leaves last_pn log_point_login_reg and last_opt_type 7.
        lastOptType = String.valueOf(optType);
    }

    /**
     * [1]触发初始化采集事件
     */
    private void logEventAppAttach(Context context, int opt_type, String... objects) {

        // With at least one argument, only the first is used as the error message and any others
        // are ignored. With none, or a null array, the else branch uses an empty message. Apart
        // from that message, both branches behave the same.
        if (objects != null && objects.length != 0) {
            // 初始化错误消息
            String init_error_msg = objects[0];
            // While the data SDK flag is false, the event is stored in the cache instead of being
            // sent. logEventLoginReg later replays cache entries through handleInitCache.
            if (!Utils.isLoaded3kDataSdk) {
                Logger.d(" ----> 缓存 pn : log_point_init,  opt_type : " + opt_type + " , init_error_msg : " + init_error_msg);
                HashMap<String, Object> map = new HashMap<>();
                map.put("init_error_msg", init_error_msg);
                // The cache entry holds only the pn, the sub id and this one-key map. No user id
                // or previous-point fields are recorded for init events.
                cache.insertCache("log_point_init", opt_type, map);
            } else {
                Logger.d(" ----> logEventAppAttach pn : log_point_init,  opt_type : " + opt_type + " , init_error_msg : " + init_error_msg);
                JSONObject data = new JSONObject();
                // If a put throws, the catch only prints the trace, and the partly filled object
                // is still sent below.
                try {
                    data.put("pn", "log_point_init");//log_point_init
                    data.put("opt_type", String.valueOf(opt_type));//子id
                    data.put("init_error_msg", init_error_msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FuseTrackSender.getInstance().sendTrackData(context, data);
            }
        } else {
            // The empty message keeps the init_error_msg key present in both the cached map and
            // the sent record.
            String init_error_msg = "";
            if (!Utils.isLoaded3kDataSdk) {
                Logger.d(" ----> 缓存 pn : log_point_init,  opt_type : " + opt_type + " , init_error_msg : " + init_error_msg);
                HashMap<String, Object> map = new HashMap<>();
                map.put("init_error_msg", init_error_msg);
                cache.insertCache("log_point_init", opt_type, map);
            } else {
                Logger.d(" ----> logEventAppAttach pn : log_point_init,  opt_type : " + opt_type + " , init_error_msg : " + init_error_msg);
                JSONObject data = new JSONObject();
                try {
                    data.put("pn", "log_point_init");//log_point_init
                    data.put("opt_type", String.valueOf(opt_type));//子id
                    data.put("init_error_msg", init_error_msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FuseTrackSender.getInstance().sendTrackData(context, data);
            }
        }

    }

    /**
     * [2]触发登录注册采集事件
     */
    private void logEventLoginReg(Context context, int opt_type, String... objects) {

        Logger.d(" logEventLoginReg isLoaded3kDataSdk : " + Utils.isLoaded3kDataSdk);

        // Replays cached init events before the login record is built, so the sender is called for
        // them first. This runs on every login/register event, whatever the data SDK flag says.
        handleInitCache(context);

        // Hot-update entries are replayed after the init entries. The order of these two calls
        // sets the order of the sendTrackData calls.
        handleHotFixCache(context);

        // 首页来源（获取不到默认0）
        String login_home_page_origin = "0";
        // 手机验证码页来源（没有传“”）
        String login_phone_code_page_origin = "";

        // A non-null array of length 1 sets only the home-page origin, and length 2 also sets the
        // phone-code origin. Any other length, including 0, keeps the defaults "0" and "". A
        // varargs call with no arguments passes an empty array, not null, so it lands here too and
        // overwrites the stored origin with "0".
        if (objects != null) {
            if (objects.length == 1) {
                // 首页来源（获取不到默认0）
                login_home_page_origin = objects[0];
            } else if (objects.length == 2) {
                // 首页来源（获取不到默认0）
                login_home_page_origin = objects[0];
                // 手机验证码页来源（没有传“”）
                login_phone_code_page_origin = objects[1];
            }
            // "-1" 表示沿用上一次的首页来源
            if (login_home_page_origin.equals("-1")) {
                // Example: a call with ("3") stores 3. A later call with ("-1", "2") then sends
                // login_home_page_origin 3 and phone-code origin 2, and the stored value stays 3.
                login_home_page_origin = lastloginHomePageOrigin;
            } else {
                // Any value other than "-1", including the default "0", replaces the stored origin
                // for later calls.
                lastloginHomePageOrigin = login_home_page_origin;
            }
        } else {
            // Only an explicit null array reaches here. It reuses the stored origin without
            // changing it, and the phone-code origin stays empty.
            login_home_page_origin = lastloginHomePageOrigin;
        }

        Logger.d(" ----> logEventLoginReg pn : log_point_login_reg , opt_type : " + opt_type +
                " , user_id : " + CommonBackLoginInfo.getInstance().userId +
                " , last_pn : " + lastPn +
                " , last_opt_type : " + lastOptType +
                " , login_home_page_origin : " + login_home_page_origin +
                " , login_phone_code_page_origin" + login_phone_code_page_origin
        );

        JSONObject data = new JSONObject();
        try {
            data.put("pn", "log_point_login_reg");//log_point_login_reg
            data.put("opt_type", String.valueOf(opt_type));//子id
            //用户id
            data.put("user_id", CommonBackLoginInfo.getInstance().userId);
            // invokeTrackEvent updates these two fields only after this method returns. Example:
            // an init event with opt 3 followed by this call sends last_pn log_point_init and
            // last_opt_type 3.
            data.put("last_pn", lastPn);//前一个点的pn
            data.put("last_opt_type", lastOptType);//前一个点的opt_type
            //首页来源
            data.put("login_home_page_origin", login_home_page_origin);
            //手机验证码登录页来源（子id）
            data.put("login_phone_code_page_origin", login_phone_code_page_origin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FuseTrackSender.getInstance().sendTrackData(context, data);
    }

    /**
     * [3]触发充值采集事件
     */
    private void logEventPay(Context context, int opt_type, String... objects) {

        // 只能等于4个参数
        if (objects != null && objects.length == 4) {
            // 支付金额
            String amount = objects[0];
            // 订单编号
            String rh_order_id = objects[1];
            // 第三方平台生成的订单号
            String paychannel_order_id = objects[2];
            // 收入类型
            String income_type = objects[3];

            // Reached only with exactly four arguments, read by position as amount, order id,
            // channel order id and income type. Any other count, or a null array, is only logged
            // and nothing is sent. Pay events are never cached, so they go to the sender whatever
            // the data SDK flag says.
            JSONObject data = new JSONObject();

            Logger.d(" ----> logEventPay pn : log_point_pay , opt_type : " + opt_type +
                    " , user_id : " + CommonBackLoginInfo.getInstance().userId +
                    " , last_pn : " + lastPn +
                    " , last_opt_type : " + lastOptType +
                    " , amount : " + amount +
                    " , rh_order_id : " + rh_order_id +
                    " , paychannel_order_id : " + paychannel_order_id +
                    " , income_type : " + income_type
            );

            try {
                // pn and every value here are sent as strings; opt_type goes through
                // String.valueOf so the int is not stored as a JSON number.
                data.put("pn", "log_point_pay");//log_point_pay
                data.put("opt_type", String.valueOf(opt_type));//子id
                //用户id
                data.put("user_id", CommonBackLoginInfo.getInstance().userId);
                data.put("last_pn", lastPn);//前一个点的pn
                data.put("last_opt_type", lastOptType);//前一个点的opt_type
                data.put("amount", amount);
                data.put("rh_order_id", rh_order_id);
                data.put("paychannel_order_id", paychannel_order_id);
                data.put("income_type", income_type);
                // role_info is read from RequestBase when this event fires, so it reflects
                // whatever role data RequestBase holds at that moment.
                data.put("role_info", RequestBase.getRoleInfo());
            } catch (Exception e) {
                e.printStackTrace();
            }
            FuseTrackSender.getInstance().sendTrackData(context, data);
        } else {
            // Even on this path, invokeTrackEvent still records log_point_pay as the last point
            // once this method returns.
            Logger.d(" ----> logEventPay fail , params[] is null or it's length is not suitable");
        }
    }

    /**
     * [4]触发用户中心采集事件
     */
    private void logEventUserCenter(Context context, int opt_type, String... objects) {

        // Both fields default to "0". The first argument overrides red_dot, a second overrides
        // pos, and any further arguments are ignored. Unlike the other builders, this one sends
        // even with no arguments.
        String red_dot = "0";
        String pos = "0";
        if (objects != null && objects.length != 0) {
            // 个人中心按钮是否为红点
            red_dot = objects[0];
            // 广告位ID
            if (objects.length > 1) {
                pos = objects[1];
            }
        }
        JSONObject data = new JSONObject();

        Logger.d(" ----> logEventUserCenter pn : log_point_user_center , opt_type : " + opt_type +
                " , user_id : " + CommonBackLoginInfo.getInstance().userId +
                " , red_dot : " + red_dot +
                " , pos : " + pos
        );
        try {
            data.put("pn", "log_point_user_center");//log_point_user_center
            data.put("opt_type", String.valueOf(opt_type));//子id
            //用户id
            data.put("user_id", CommonBackLoginInfo.getInstance().userId);
            data.put("red_dot", red_dot);
            //广告位id
            data.put("pos", pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FuseTrackSender.getInstance().sendTrackData(context, data);
    }

    /**
     * [5]触发认证操作采集事件
     */
    private void logEventExtOpt(Context context, int opt_type, String... objects) {

        // 只能等于4个参数
        if (objects != null && objects.length == 4) {
            // 验证码登录页来源（子id）
            String verify_code_page_origin = objects[0];
            // 绑定页来源（子id）
            String bind_phone_page_origin = objects[1];
            // 实名认证页来源（子id）
            String real_name_page_origin = objects[2];
            // 重新、切换登录页来源(子id)
            String relogin_page_origin = objects[3];

            // Requires exactly four arguments in fixed order: verify-code, bind-phone, real-name
            // and relogin page origins. No "-1" carry-over like the login/register one is applied
            // to these values.
            JSONObject data = new JSONObject();

            Logger.d(" ----> logEventExtOpt pn : log_point_opt , opt_type : " + opt_type +
                    " , user_id : " + CommonBackLoginInfo.getInstance().userId +
                    " , verify_code_page_origin : " + verify_code_page_origin +
                    " , bind_phone_page_origin : " + bind_phone_page_origin +
                    " , real_name_page_origin : " + real_name_page_origin +
                    " , relogin_page_origin" + relogin_page_origin
            );

            try {
                data.put("pn", "log_point_opt");//log_point_opt
                data.put("opt_type", String.valueOf(opt_type));//子id
                //用户id
                data.put("user_id", CommonBackLoginInfo.getInstance().userId);

                //验证码登录页来源（子id）
                data.put("verify_code_page_origin", verify_code_page_origin);
                //绑定页来源（子id）
                data.put("bind_phone_page_origin", bind_phone_page_origin);
                //实名认证页来源（子id）
                data.put("real_name_page_origin", real_name_page_origin);
                //重新、切换登录页来源(子id)
                data.put("relogin_page_origin", relogin_page_origin);
                // Carries role_info but, unlike the notice and ad points, no common block.
                data.put("role_info", RequestBase.getRoleInfo());
            } catch (Exception e) {
                e.printStackTrace();
            }
            FuseTrackSender.getInstance().sendTrackData(context, data);
        } else {
            Logger.d(" ----> logEventExtOpt fail , params[] is null or it's length is not suitable");
        }
    }

    /**
     * [6]触发公告采集事件
     */
    private void logEventNotice(Context context, int opt_type, String... objects) {
        // 只能等于3个参数
        if (objects != null && objects.length == 3) {
            // 公告id
            String notice_id = objects[0];
            // 公告类型
            String notice_type = objects[1];
            // 是否拦截登录
            String is_intercept_login = objects[2];

            // Requires exactly three arguments: notice id, notice type and the intercept-login
            // flag, all passed through as given.
            JSONObject data = new JSONObject();

            Logger.d(" ----> logEventNotice pn : log_point_notice , opt_type : " + opt_type +
                    " , user_id : " + CommonBackLoginInfo.getInstance().userId +
                    " , notice_id : " + notice_id +
                    " , notice_type : " + notice_type +
                    " , is_intercept_login : " + is_intercept_login);

            try {
                data.put("pn", "log_point_notice");//log_point_notice
                data.put("opt_type", String.valueOf(opt_type));//子id
                //用户id
                data.put("user_id", CommonBackLoginInfo.getInstance().userId);

                //公告id
                data.put("notice_id", notice_id);
                //公告类型
                data.put("notice_type", notice_type);
                //是否拦截登录
                data.put("is_intercept_login", is_intercept_login);
                // Notice events carry both role_info and the common block from RequestBase.
                data.put("role_info", RequestBase.getRoleInfo());
                data.put("common", RequestBase.getCommon());
            } catch (Exception e) {
                e.printStackTrace();
            }
            FuseTrackSender.getInstance().sendTrackData(context, data);
        } else {
            Logger.d(" ----> logEventNotice fail , params[] is null or it's length is not suitable");
        }
    }

    /**
     * [7]触发广告采集事件
     */
    private void logEventAD(Context context, int opt_type, String... objects) {
        // 只能等于2个参数
        if (objects != null && objects.length == 2) {
            // 广告id
            String adv_id = objects[0];
            // 广告类型
            String adv_type = objects[1];

            // Requires exactly two arguments: ad id, then ad type.
            JSONObject data = new JSONObject();

            Logger.d(" ----> logEventAD pn : log_point_ad , opt_type : " + opt_type +
                    " , user_id : " + CommonBackLoginInfo.getInstance().userId +
                    " , adv_id : " + adv_id +
                    " , adv_type : " + adv_type);

            try {
                data.put("pn", "log_point_ad");//log_point_ad
                data.put("opt_type", String.valueOf(opt_type));//子id
                //用户id
                data.put("user_id", CommonBackLoginInfo.getInstance().userId);

                //广告id
                data.put("adv_id", adv_id);
                //广告类型
                data.put("adv_type", adv_type);
                data.put("role_info", RequestBase.getRoleInfo());
                data.put("common", RequestBase.getCommon());
            } catch (Exception e) {
                e.printStackTrace();
            }
            FuseTrackSender.getInstance().sendTrackData(context, data);
        } else {
            Logger.d(" ----> logEventAD fail , params[] is null or it's length is not suitable");
        }
    }

    /**
     * [8]触发SDK热更新采集事件
     */
    private void logEventSdkUpdate(Context context, int opt_type, String... objects) {
        // 只能等于4个参数
        if (objects != null && objects.length == 4) {
            // 任务Id
            String task_id = objects[0];
            // 是否自动拉起配置
            String is_auto_cfg = objects[1];
            // 配置的更新URL地址
            String update_url = objects[2];
            // 更新类型
            String update_type = objects[3];

            // Requires exactly four arguments: task id, auto-config flag, update URL and update
            // type. This point sends no user_id and no previous-point fields, only the common
            // block.
            JSONObject data = new JSONObject();

            Logger.d(" ----> logEventSdkUpdate pn : rh_log_sdk_update , opt_type : " + opt_type +
                    " , task_id : " + task_id +
                    " , is_auto_cfg : " + is_auto_cfg +
                    " , update_url : " + update_url +
                    " , update_type : " + update_type);

            try {
                data.put("pn", "rh_log_sdk_update");//rh_log_sdk_update
                data.put("opt_type", String.valueOf(opt_type));//子id
                //sdk热更新任务id
                data.put("task_id", task_id);
                //是否自动拉起配置
                data.put("is_auto_cfg", is_auto_cfg);
                //配置的更新URL地址
                data.put("update_url", update_url);
                //更新类型
                data.put("update_type", update_type);
                data.put("common", RequestBase.getCommon());
            } catch (Exception e) {
                e.printStackTrace();
            }
            FuseTrackSender.getInstance().sendTrackData(context, data);
        } else {
            Logger.d(" ----> logEventSdkUpdate fail , params[] is null or it's length is not suitable");
        }
    }


    /**
     * [9]触发热更新采集事件
     */
    private void logEventHotFix(Context context, int opt_type, String... objects) {
        // 热更新采集事件 只能等于3个参数
        if (objects != null && objects.length == 3) {
            // 热更新任务ID
            String task_id = objects[0];
            // 更新的URL路径
            String update_url = objects[1];
            // 要更新的插件类型
            String plugin_type = objects[2];

            // Hot-update events follow the same rule as init events. They are cached while the
            // data SDK flag is false and replayed by handleHotFixCache during the next
            // login/register event.
            if (!Utils.isLoaded3kDataSdk) {
                Logger.d(" ----> 缓存 pn : log_point_hot_update,  opt_type : " + opt_type +
                        " , task_id : " + task_id +
                        " , update_url : " + update_url +
                        " , plugin_type : " + plugin_type);
                HashMap<String, Object> map = new HashMap<>();
                map.put("task_id", task_id);
                map.put("update_url", update_url);
                map.put("plugin_type", plugin_type);
                // The map keys must match the names handleHotFixCache reads back (task_id,
                // update_url, plugin_type). Renaming one here without renaming it there loses that
                // field on replay.
                cache.insertCache("log_point_hot_update", opt_type, map);
            } else {
                JSONObject data = new JSONObject();

                Logger.d(" ----> logEventHotFix pn : log_point_hot_update , opt_type : " + opt_type +
                        " , task_id : " + task_id +
                        " , update_url : " + update_url +
                        " , plugin_type : " + plugin_type);

                try {
                    data.put("pn", "log_point_hot_update");//log_point_hot_update
                    data.put("opt_type", String.valueOf(opt_type));//子id
                    data.put("task_id", task_id);
                    data.put("update_url", update_url);
                    data.put("plugin_type", plugin_type);
                    // The record sent directly includes the common block, which the replayed
                    // record built in handleHotFixCache does not add.
                    data.put("common", RequestBase.getCommon());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FuseTrackSender.getInstance().sendTrackData(context, data);
            }
        } else {
            // A wrong count means nothing is cached or sent, yet invokeTrackEvent still records
            // log_point_hot_update as the last point.
            Logger.d(" ----> logEventHotFix fail , params[] is null or it's length is not suitable");
        }
    }


    /**
     * [10] 分享采集事件
     */
    private void logShare(Context context, int opt_type, String... objects) {
        // 只能等于5个参数
        if (objects != null && objects.length == 5) {
            // 分享ID
            String share_id = objects[0];
            // 分享来源ID
            String option_id = objects[1];
            // 分享内容类型
            String share_type = objects[2];
            // 分享内容对象名
            String share_target = objects[3];
            // 分享结果
            String share_result = objects[4];

            // Requires exactly five arguments: share id, source option id, content type, target
            // name and result.
            JSONObject data = new JSONObject();

            Logger.d(" ----> logShare pn : log_share , opt_type : " + opt_type +
                    " , share_id : " + share_id +
                    " , option_id : " + option_id +
                    " , share_type : " + share_type +
                    " , share_target : " + share_target +
                    " , share_result : " + share_result
            );

            try {
                data.put("pn", "log_share");
                data.put("opt_type", String.valueOf(opt_type));//子id
                data.put("user_id", CommonBackLoginInfo.getInstance().userId);//用户id
                data.put("share_id", share_id);
                data.put("option_id", option_id);
                data.put("share_type", share_type);
                data.put("share_target", share_target);
                data.put("share_result", share_result);
                // Carries user_id and common, but no role_info or previous-point fields.
                data.put("common", RequestBase.getCommon());
            } catch (Exception e) {
                e.printStackTrace();
            }
            FuseTrackSender.getInstance().sendTrackData(context, data);
        }else {
            Logger.d(" ----> logShare fail , params[] is null or it's length is not suitable");
        }
    }


    /**
     * Sends the cached init entries found under keys 10001, 10002 and 10003, in that order;
     * entries under any other key are not replayed here. Nothing in this method removes entries.
     * Each record carries only pn, opt_type and init_error_msg, without the user id or common
     * data.
     */
    private void handleInitCache(Context context) {
        try {
            JSONObject data;
            // hasCache gates all lookups, so with an empty cache no record is built.
            if (cache.hasCache()) {
                if (cache.getCache(10001) != null) {

                    Logger.d(" ----> handleInitCache pn : " + cache.getCache(10001).getPn() +
                            " , opt_type : " + cache.getCache(10001).getOptType() +
                            " , init_error_msg : " + ""
                    );

                    // For this key the cached message is never read, and the record always gets an
                    // empty init_error_msg. Keys 10002 and 10003 send the stored message instead.
                    data = new JSONObject();
                    data.put("pn", cache.getCache(10001).getPn());
                    // Concatenating with "" turns the stored sub id into a string, matching the
                    // String.valueOf form used on the direct path.
                    data.put("opt_type", cache.getCache(10001).getOptType() + "");
                    // 初始化错误消息
                    data.put("init_error_msg", "");
                    FuseTrackSender.getInstance().sendTrackData(context, data);
                }

                if (cache.getCache(10002) != null) {

                    Logger.d(" ----> handleInitCache pn : " + cache.getCache(10002).getPn() +
                            " , opt_type : " + cache.getCache(10002).getOptType() +
                            " , init_error_msg : " + cache.getCache(10002).getParamsMap().get("init_error_msg")
                    );

                    data = new JSONObject();
                    data.put("pn", cache.getCache(10002).getPn());
                    data.put("opt_type", cache.getCache(10002).getOptType() + "");
                    // 初始化错误消息
                    data.put("init_error_msg", cache.getCache(10002).getParamsMap().get("init_error_msg"));
                    FuseTrackSender.getInstance().sendTrackData(context, data);
                }

                // Each block calls getCache again for every field. All calls in one block must use
                // the same key, so a key change has to touch each of them.
                if (cache.getCache(10003) != null) {
                    Logger.d(" ----> handleInitCache pn : " + cache.getCache(10003).getPn() +
                            " , opt_type : " + cache.getCache(10003).getOptType() +
                            " , init_error_msg : " + cache.getCache(10003).getParamsMap().get("init_error_msg")
                    );

                    data = new JSONObject();
                    data.put("pn", cache.getCache(10003).getPn());
                    data.put("opt_type", cache.getCache(10003).getOptType() + "");
                    // 初始化错误消息
                    data.put("init_error_msg", cache.getCache(10003).getParamsMap().get("init_error_msg"));
                    FuseTrackSender.getInstance().sendTrackData(context, data);
                }

            }
        } catch (Exception e) {
            // One try covers all three lookups, so an exception in one block skips the entries
            // after it. The caller goes on to the hot-update replay either way.
            e.printStackTrace();
        }
    }

    /**
     * Replays cached hot-update entries under keys 90001 and 90003 to 90009, in ascending order;
     * 90002 and any other key are never looked up. Each record carries pn, opt_type, task_id,
     * update_url and plugin_type, without the common block.
     */
    private void handleHotFixCache(Context context) {
        try {
            JSONObject data;
            if (cache.hasCache()) {

                // Adding a new key means copying a whole block and changing every getCache call
                // inside it. A missed one would mix fields from two entries in one record.
                if (cache.getCache(90001) != null) {

                    Logger.d(" ----> handleHotFixCache pn : " + cache.getCache(90001).getPn() +
                            " , opt_type : " + cache.getCache(90001).getOptType() +
                            " , task_id : " + cache.getCache(90001).getParamsMap().get("task_id") +
                            " , update_url : " + cache.getCache(90001).getParamsMap().get("update_url") +
                            " , plugin_type : " + cache.getCache(90001).getParamsMap().get("plugin_type")
                    );

                    data = new JSONObject();
                    data.put("pn", cache.getCache(90001).getPn());
                    data.put("opt_type", cache.getCache(90001).getOptType() + "");
                    data.put("task_id", cache.getCache(90001).getParamsMap().get("task_id"));
                    data.put("update_url", cache.getCache(90001).getParamsMap().get("update_url"));
                    data.put("plugin_type", cache.getCache(90001).getParamsMap().get("plugin_type"));
                    FuseTrackSender.getInstance().sendTrackData(context, data);
                }

                if (cache.getCache(90003) != null) {

                    Logger.d(" ----> handleHotFixCache pn : " + cache.getCache(90003).getPn() +
                            " , opt_type : " + cache.getCache(90003).getOptType() +
                            " , task_id : " + cache.getCache(90003).getParamsMap().get("task_id") +
                            " , update_url : " + cache.getCache(90003).getParamsMap().get("update_url") +
                            " , plugin_type : " + cache.getCache(90003).getParamsMap().get("plugin_type")
                    );

                    data = new JSONObject();
                    data.put("pn", cache.getCache(90003).getPn());
                    data.put("opt_type", cache.getCache(90003).getOptType() + "");
                    data.put("task_id", cache.getCache(90003).getParamsMap().get("task_id"));
                    data.put("update_url", cache.getCache(90003).getParamsMap().get("update_url"));
                    data.put("plugin_type", cache.getCache(90003).getParamsMap().get("plugin_type"));
                    FuseTrackSender.getInstance().sendTrackData(context, data);
                }

                if (cache.getCache(90004) != null) {

                    Logger.d(" ----> handleHotFixCache pn : " + cache.getCache(90004).getPn() +
                            " , opt_type : " + cache.getCache(90004).getOptType() +
                            " , task_id : " + cache.getCache(90004).getParamsMap().get("task_id") +
                            " , update_url : " + cache.getCache(90004).getParamsMap().get("update_url") +
                            " , plugin_type : " + cache.getCache(90004).getParamsMap().get("plugin_type")
                    );

                    data = new JSONObject();
                    data.put("pn", cache.getCache(90004).getPn());
                    data.put("opt_type", cache.getCache(90004).getOptType() + "");
                    data.put("task_id", cache.getCache(90004).getParamsMap().get("task_id"));
                    data.put("update_url", cache.getCache(90004).getParamsMap().get("update_url"));
                    data.put("plugin_type", cache.getCache(90004).getParamsMap().get("plugin_type"));
                    FuseTrackSender.getInstance().sendTrackData(context, data);

                }

                if (cache.getCache(90005) != null) {

                    Logger.d(" ----> handleHotFixCache pn : " + cache.getCache(90005).getPn() +
                            " , opt_type : " + cache.getCache(90005).getOptType() +
                            " , task_id : " + cache.getCache(90005).getParamsMap().get("task_id") +
                            " , update_url : " + cache.getCache(90005).getParamsMap().get("update_url") +
                            " , plugin_type : " + cache.getCache(90005).getParamsMap().get("plugin_type")
                    );

                    data = new JSONObject();
                    data.put("pn", cache.getCache(90005).getPn());
                    data.put("opt_type", cache.getCache(90005).getOptType() + "");
                    data.put("task_id", cache.getCache(90005).getParamsMap().get("task_id"));
                    data.put("update_url", cache.getCache(90005).getParamsMap().get("update_url"));
                    data.put("plugin_type", cache.getCache(90005).getParamsMap().get("plugin_type"));
                    FuseTrackSender.getInstance().sendTrackData(context, data);
                }

                if (cache.getCache(90006) != null) {

                    Logger.d(" ----> handleHotFixCache pn : " + cache.getCache(90006).getPn() +
                            " , opt_type : " + cache.getCache(90006).getOptType() +
                            " , task_id : " + cache.getCache(90006).getParamsMap().get("task_id") +
                            " , update_url : " + cache.getCache(90006).getParamsMap().get("update_url") +
                            " , plugin_type : " + cache.getCache(90006).getParamsMap().get("plugin_type")
                    );

                    data = new JSONObject();
                    data.put("pn", cache.getCache(90006).getPn());
                    data.put("opt_type", cache.getCache(90006).getOptType() + "");
                    data.put("task_id", cache.getCache(90006).getParamsMap().get("task_id"));
                    data.put("update_url", cache.getCache(90006).getParamsMap().get("update_url"));
                    data.put("plugin_type", cache.getCache(90006).getParamsMap().get("plugin_type"));
                    FuseTrackSender.getInstance().sendTrackData(context, data);
                }

                if (cache.getCache(90007) != null) {

                    Logger.d(" ----> handleHotFixCache pn : " + cache.getCache(90007).getPn() +
                            " , opt_type : " + cache.getCache(90007).getOptType() +
                            " , task_id : " + cache.getCache(90007).getParamsMap().get("task_id") +
                            " , update_url : " + cache.getCache(90007).getParamsMap().get("update_url") +
                            " , plugin_type : " + cache.getCache(90007).getParamsMap().get("plugin_type")
                    );

                    data = new JSONObject();
                    data.put("pn", cache.getCache(90007).getPn());
                    data.put("opt_type", cache.getCache(90007).getOptType() + "");
                    data.put("task_id", cache.getCache(90007).getParamsMap().get("task_id"));
                    data.put("update_url", cache.getCache(90007).getParamsMap().get("update_url"));
                    data.put("plugin_type", cache.getCache(90007).getParamsMap().get("plugin_type"));
                    FuseTrackSender.getInstance().sendTrackData(context, data);
                }

                if (cache.getCache(90008) != null) {

                    Logger.d(" ----> handleHotFixCache pn : " + cache.getCache(90008).getPn() +
                            " , opt_type : " + cache.getCache(90008).getOptType() +
                            " , task_id : " + cache.getCache(90008).getParamsMap().get("task_id") +
                            " , update_url : " + cache.getCache(90008).getParamsMap().get("update_url") +
                            " , plugin_type : " + cache.getCache(90008).getParamsMap().get("plugin_type")
                    );

                    data = new JSONObject();
                    data.put("pn", cache.getCache(90008).getPn());
                    data.put("opt_type", cache.getCache(90008).getOptType() + "");
                    data.put("task_id", cache.getCache(90008).getParamsMap().get("task_id"));
                    data.put("update_url", cache.getCache(90008).getParamsMap().get("update_url"));
                    data.put("plugin_type", cache.getCache(90008).getParamsMap().get("plugin_type"));
                    FuseTrackSender.getInstance().sendTrackData(context, data);
                }

                if (cache.getCache(90009) != null) {

                    Logger.d(" ----> handleHotFixCache pn : " + cache.getCache(90009).getPn() +
                            " , opt_type : " + cache.getCache(90009).getOptType() +
                            " , task_id : " + cache.getCache(90009).getParamsMap().get("task_id") +
                            " , update_url : " + cache.getCache(90009).getParamsMap().get("update_url") +
                            " , plugin_type : " + cache.getCache(90009).getParamsMap().get("plugin_type")
                    );

                    data = new JSONObject();
                    data.put("pn", cache.getCache(90009).getPn());
                    data.put("opt_type", cache.getCache(90009).getOptType() + "");
                    data.put("task_id", cache.getCache(90009).getParamsMap().get("task_id"));
                    data.put("update_url", cache.getCache(90009).getParamsMap().get("update_url"));
                    data.put("plugin_type", cache.getCache(90009).getParamsMap().get("plugin_type"));
                    FuseTrackSender.getInstance().sendTrackData(context, data);
                }
            }
        } catch (Exception e) {
            // As in handleInitCache, a failure stops the remaining blocks and is only printed;
            // logEventLoginReg then still sends its own record.
            e.printStackTrace();
        }
    }
}
