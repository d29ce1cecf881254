// Stand-in for the 599wan (I9) game SDK, which can't be had here: only what I9SdkChannel calls.
package com.q599wan.sdk;

import com.q599wan.sdk.inner.base.LoginResult;

public interface Q599wanListener {

    void onLogout();

    void onLoginResult(LoginResult data);

    /** code: -100 初始化失败, -200 登录失败, -300 支付失败 */
    void onResult(int code, String msg);

    void onPayResult(String msg);

    void onIDVerification();

    void onInit();

    void onEnterGameResult();
}
