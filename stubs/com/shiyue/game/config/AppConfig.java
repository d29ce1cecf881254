// Stand-in for the Shiyue (Syyx) game SDK, which can't be had here: only what ShiyueChannel calls.
package com.shiyue.game.config;

public class AppConfig {

    /** 登录后的账号 id */
    public static String Account_id;
    public static int IsLogin;
    public static int IfService;
}
