/*
 * Defines the fixed codes that label tracked SDK events, in three layers: an int id for each event
 * category from 1 to 10, a string log tag for each category, and nested classes holding each
 * category's sub-operation codes. Each sub-operation code begins with its category id, so all the
 * codes shown are distinct. This matters because FuseTrackCache keys its records by the int
 * operation type alone.
 */
package cn.draritro.gamesdk.fuse.track;

public class FuseTrackEventTag {

    /******************************** 事件类型 ********************************/

    /**
     * 初始化
     */
    public static final int TRACK_EVENT_INIT = 1;

    /**
     * 登录注册
     */
    public static final int TRACK_EVENT_LOGIN_REG = 2;

    /**
     * 支付
     */
    public static final int TRACK_EVENT_PAY = 3;

    /**
     * 用户中心
     */
    public static final int TRACK_EVENT_USER_CENTER = 4;

    /**
     * 其他操作
     */
    public static final int TRACK_EVENT_EXT_OPT = 5;

    /**
     * 通知
     */
    public static final int TRACK_EVENT_NOTICE = 6;

    /**
     * 广告
     */
    public static final int TRACK_EVENT_AD = 7;

    /**
     * SDK升级
     */
    public static final int TRACK_EVENT_SDK_UPDATE = 8;

    /**
     * 热修复
     */
    public static final int TRACK_EVENT_HOT_FIX = 9;

    /**
     * 分享
     */
    public static final int TRACK_EVENT_SHARE = 10;


    /******************************** 事件类型参数 ********************************/

    /**
     * 初始化
     */
    public static final String TRACK_PN_EVENT_INIT = "log_point_init";

    /**
     * 登录注册
     */
    public static final String TRACK_PN_EVENT_LOGIN_REG = "log_point_login_reg";

    /**
     * 支付
     */
    public static final String TRACK_PN_EVENT_PAY = "log_point_pay";

    /**
     * 用户中心
     */
    public static final String TRACK_PN_EVENT_USER_CENTER = "log_point_user_center";

    /**
     * 拓展
     */
    public static final String TRACK_PN_EVENT_EXT_OPT = "log_point_opt";

    /**
     * 通知
     */
    public static final String TRACK_PN_EVENT_NOTICE = "log_point_notice";

    /**
     * 广告
     */
    public static final String TRACK_PN_EVENT_AD = "log_point_ad";

    /**
     * SDK升级
     */
    public static final String TRACK_PN_EVENT_SDK_UPDATE = "rh_log_sdk_update";

    /**
     * 热修复
     */
    public static final String TRACK_PN_EVENT_HOT_FIX = "log_point_hot_update";

    /**
     * 分享
     */
    public static final String TRACK_PN_EVENT_LOG_SHARE = "log_share";


    /******************************** 事件下各个子操作的类型 ********************************/

    /**
     * 初始化
     */
    public static class InitEvent {

        /**
         * Init codes are 1 × 10000 plus a running index, giving 10001 to 10003. Keeping them below
         * 20001 keeps them apart from the login codes.
         */
        public static final int OPT_TYPE_APP_ATTACH = 10001;                    //初始化 - 附加操作
        public static final int OPT_TYPE_NETWORK_ERROR = 10002;                 //初始化 - 网络错误
        public static final int OPT_TYPE_SERVER_ERROR = 10003;                  //初始化 - 服务器返回异常

    }

    /**
     * 登录注册
     */
    public static class LoginRegEvent {

        /**
         * Login codes follow the same rule with category 2: 20000 + 1 = 20001 for the API call and
         * 20002 for a failed login.
         */
        public static final int OPT_TYPE_INVOKE_LOGIN_API = 20001;              //登录注册 - 调用登录接口
        public static final int OPT_TYPE_LOGIN_FAIL = 20002;                    //登录注册 - 登录失败

    }

    /**
     * 支付
     */
    public static class PayEvent {

        /**
         * The pay category, id 3, defines a single code, 30001.
         */
        public static final int OPT_TYPE_INVOKE_PAY_API = 30001;                //支付 - 调用支付接口

    }

    /**
     * 拓展
     */
    public static class ExtOptEvent {

        /**
         * Extension codes add a hundreds digit: 5 × 10000 + 101 = 50101 and 50102, still inside
         * the 50000 range of category 5.
         */
        public static final int OPT_TYPE_ATTACH_BIND_PHONE_PAGE = 50101;        //拓展 - 进入绑定手机页面
        public static final int OPT_TYPE_BIND_PHONE_FAIL = 50102;               //拓展 - 绑定手机失败

    }

    /**
     * 通知
     */
    public static class NoticeEvent {

        /**
         * This OPT_TYPE_CLICK_CONFIRM is 60002, while FuseSdkUpdateEvent has a field with the same
         * name equal to 80003, so references must be qualified with the nested class name to get
         * the intended value.
         */
        public static final int OPT_TYPE_ATTACH_NOTICE_DIALOG = 60001;          //通知 - 展示通知窗口
        public static final int OPT_TYPE_CLICK_CONFIRM = 60002;                 //通知 - 点击确定按钮

    }

    /**
     * 广告
     */
    public static class AdEvent {

        /**
         * Ad codes 70001 to 70003 cover showing, closing and following an ad, all under category
         * 7.
         */
        public static final int OPT_TYPE_ATTACH_AD_DIALOG = 70001;               //广告 - 展示广告窗口
        public static final int OPT_TYPE_CLOSE_AD = 70002;                       //广告 - 关闭广告
        public static final int OPT_TYPE_JUMP_AD = 70003;                        //广告 - 跳转广告

    }

    /**
     * SDK升级
     */
    public static class FuseSdkUpdateEvent {

        /**
         * Codes 80001 to 80005 run from showing the update dialog, through the user's choice and
         * the download, to installing the package.
         */
        public static final int OPT_TYPE_ATTACH_UPDATE_DIALOG = 80001;           //SDK升级 - 展示升级窗口
        public static final int OPT_TYPE_CLICK_CANCEL = 80002;                   //SDK升级 - 点击取消按钮
        public static final int OPT_TYPE_CLICK_CONFIRM = 80003;                  //SDK升级 - 点击确定按钮
        public static final int OPT_TYPE_DOWNLOAD_FINISH = 80004;                //SDK升级 - 更新包下载完成
        public static final int OPT_TYPE_INSTALL_UPDATE = 80005;                 //SDK升级 - 安装更新包

    }

    /**
     * 热修复
     */
    public static class HotFixEvent{

        /**
         * Hot fix codes all lie in the 90000 range of category 9 and cover plugin loading, plugin
         * info lookup, download and update outcomes.
         */
        public static final int OPT_TYPE_FUSE_PLUGIN_LOAD_SUCCESS = 90001;      //热修复 - SDK加载最新热修复插件成功
        public static final int OPT_TYPE_K3_PLUGIN_LOAD_SUCCESS = 90003;        //热修复 - 从插件加载K3成功
        public static final int OPT_TYPE_K3_PLUGIN_LOAD_FAIL = 90004;           //热修复 - 从插件加载K3失败
        public static final int OPT_TYPE_GET_PLUGIN_INFO = 90005;               //热修复 - 获取插件信息
        public static final int OPT_TYPE_PLUGIN_DOWNLOAD_SUCCESS = 90006;       //热修复 - 下载插件成功
        public static final int OPT_TYPE_PLUGIN_DOWNLOAD_FAIL = 90007;          //热修复 - 下载插件失败
        public static final int OPT_TYPE_PLUGIN_UPDATE_SUCCESS = 90008;         //热修复 - 插件更新成功
        public static final int OPT_TYPE_PLUGIN_UPDATE_FAIL = 90009;            //热修复 - 插件更新失败

    }

    /**
     * 分享
     */
    public static class ShareEvent{

        /**
         * Category 10 has two digits, so its codes are 10 × 10000 plus an index, giving six-digit
         * values 100001 and 100002.
         */
        public static final int OPT_TYPE_SHARE_TO_WX = 100001;      //分享 - 分享到微信
        public static final int OPT_TYPE_WX_TO_START_APP = 100002;  //分享 - 微信回调启动APP

    }
}
