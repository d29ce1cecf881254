// Stand-in for the Splus (11wan) SDK's login listener, which can't be had here: only what ChannelImpl135 overrides.
package com.android.splus.sdk.apiinterface;

public interface LoginCallBack {
    void loginSuccess(UserAccount account);

    void loginFaile(int code, String msg);
}
