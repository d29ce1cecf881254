// Stand-in for the Kuyou (kkwan) game SDK, which can't be had here: only what KuyouChannel calls.
package com.kkwan.constants;

public enum ParamKeys {
    // 登录结果
    UID, TOKEN,
    // 支付参数
    ORDER_ID, USER_ID, PAY_MONEY, ORDER_NAME, EXT,
    // 角色数据
    NICK_NAME, SERVER_ID, LEVEL, VIP_LEVEL, GOLD, GUILD_NAME, GUILD_ID, GUILD_TITLE_ID, GUILD_TITLE_NAME,
    // 角色数据的类型
    STAT_LOGIN, STAT_CREATEROLE, STAT_LEVEL
}
