// Stand-in for the YinHu (songshu) game SDK, which can't be had here: only what YinHuChannel calls.
package com.songshu.sdk;

import android.view.KeyEvent;

import com.songshu.sdk.verify.UToken;

public interface IYHActivitySDKListener {

    /** 1 初始化成功, 2 初始化失败, 4 登录成功, 5/7 登录失败, 8 退出, 10 支付成功, 11 支付失败 */
    void onResult(int state, String msg);

    void onInitResult(InitResult result);

    void onLoginResult(String result);

    void onAuthResult(UToken uToken);

    void onPayResult(YHPayResult result);

    void onKeyDowns(int keyCode, KeyEvent event);

    void onSwitchAccount();

    void onSwitchAccount(String s);

    void onLogout();

    void onSureQuitResult();

    void onCancelQuitResult();
}
