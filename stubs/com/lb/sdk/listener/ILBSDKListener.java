// Stand-in for the LB SDK, which can't be had here: only what LbSdkAdapter calls.
package com.lb.sdk.listener;

import com.lb.sdk.bean.LoginResult;
import com.lb.sdk.bean.Response;

/** Codes: 1 = done; anything else = not done. */
public interface ILBSDKListener {

    void onResult(Response response);

    void onPayResult(Response response);

    void onLogout(Response response);

    void onLoginResult(LoginResult result);

    void onExit(Response response);
}
