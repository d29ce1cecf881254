package cn.draritro.gamesdk.base.entity;

/**
 * sdk设置内容
 */
public class CommonsdkState {

    /**
     * 初始化
     */
    public static final int INIT_FAIL = -1; //初始化失败
    /**
     * Groups reuse values: 0 is success in every group and -1 failure in several, so a code means
     * something only next to the call that returned it.
     */
    public static final int INIT_SUCCESS = 0;//sdk初始化成功
    public static final int INIT_SUCCESS_LOGIN = 1;//sdk初始化成功,渠道自动登录并成功
    public static final int SDK_NOINSTALL = -2; //SDK没有安装,前置条件使用

    /**
     * 登录
     */
    public static final int LOGIN_SUCCESS = 0;//登录成功
    public static final int LOGIN_FIAL = -1;//登录失败
    public static final int LOGIN_SUCCESS_COMFIRE = 1;//有的渠道不给即时登录成功,需要手动确认登录成功
    public static final int LOGIN_CANCEL = 2;//登录取消,继续登录


    /**
     * 充值
     */
    public static final int CHARGE_SUCECSS = 0;//充值成功
    public static final int CHARGE_FAIL = -1;//充值失败


    /**
     * 退出
     */
    public static final int EXIT_SUCECSS = 0;//退出游戏退出sdk
    public static final int EXIT_CANCEL = 2;//退出SDK,继续游戏

    /**
     * 注销
     */
    public static final int LGOINOUT_SUCECSS = 0;//注销成功



    /**
     * 重登
     */
    public static final int RELOGIN_SUCECSS = 0;//重登成功
    /**
     * Unlike LOGIN_FIAL, this is 1, and no relogin code uses 2.
     */
    public static final int RELOGIN_LOGIN_FIAL = 1;//重登登录失败 LOGIN_FIAL
    public static final int RELOGIN_PASSWORD_CHANGE = 3;//密码更改
    public static final int RELOGIN_LOGIN_SUCECSS = 4;//重登登录成功






}
