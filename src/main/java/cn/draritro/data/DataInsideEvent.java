package cn.draritro.data;

//---初始化内部事件--
public enum DataInsideEvent {
    /**
     * Each constant's ordinal() follows declaration order, so inserting or reordering events
     * shifts the numbers of those after it.
     */
    SDK_INSTALL,    //首次激活//SDK首次启动事件
    SDK_EVENT_SPLASH,   //广告片事件
    SDK_INIT,    //SDK初始化完成事件
    SDK_EVENT_SDK_INIT_OK,

    SDK_USER_ADD,   //用户创建
    SDK_USER_LOGIN, //用户登入
    SDK_ROLE_LOGIN,   //角色登入
    SDK_ROLE_ADD,  //角色创建

    SDK_ROLE_LEVEL,   //角色升级

    SDK_ERROR,

    //---SDK启动流程---
    SDK_EVENT_GAME_INIT_BEFORE,
    SDK_EVENT_GAME_INIT_OK,
    SDK_EVENT_LOGIN_SHOW_BEFORE,   //登录界面弹出前
    SDK_EVENT_LOGIN_SHOW_OK,   //登录界面弹出
    SDK_EVENT_GAME_LOGIN_OK,   //游戏登录成功


    //---心跳事件---
    SDK_KEEPALIVE, //心跳事件

    //---统计事件---
    SDK_STATICS,  //统计事件，列如点击按钮事件等

    //---埋点事件---
    SDK_EVENT_GAME_BTN,
}
