// Stand-in for the YinHu (songshu) game SDK, which can't be had here: only what YinHuChannel calls.
package com.songshu.sdk.plugin;

import com.songshu.sdk.UserExtraData;
import com.songshu.sdk.YHSDK;
import com.songshu.sdk.verify.UToken;

public class YinHuUser {

    private static final YinHuUser instance = new YinHuUser();

    public static YinHuUser getInstance() {
        return instance;
    }

    /** 无界面, 直接以本游戏包名得出的账号登录授权 */
    public void login() {
        String game = YHSDK.getInstance().getContext().getPackageName();
        int userID = game.hashCode() & 0x7fffffff;
        String token = Integer.toHexString((game + userID).hashCode());
        YHSDK.getInstance().getSDKListener().onAuthResult(new UToken(userID, "yh" + userID, token));
    }

    public void switchLogin() {
        YHSDK.getInstance().getSDKListener().onSwitchAccount();
    }

    /** 不弹退出框, 回答继续游戏 */
    public void exit() {
        YHSDK.getInstance().getSDKListener().onCancelQuitResult();
    }

    public void submitExtraData(UserExtraData data) {
    }
}
