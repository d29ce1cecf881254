package cn.draritro.data;

//国际化版埋点事件
public enum DataOutsideEvent {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    INTL_SDK_GAME_LAUNCH,     //游戏冷启动信息上报
    INTL_SDK_GAME_INIT_START,  //游戏初始化（自定义区服初始化等）开始信息上报
    INTL_SDK_GAME_INIT_FINISH,  //游戏初始化(自定义区服初始化等)结束信息上报
    INTL_SDK_GAME_LOGIN_OK,  //角色登录信息上报
    INTL_SDK_KEEPALIVE,  //设备信息上报
}
