// Stand-in for the Leyou (moge) game SDK, which can't be had here: only what LeyouChannel calls.
package com.moge.sdk.listener;

public interface OnLoginListener {

    void onLoginSuccess(LoginResult loginResult);

    void onLoginFailure(int code, String msg);
}
