// Stand-in for the Leyou (moge) game SDK, which can't be had here: only what LeyouChannel calls.
package com.moge.sdk.listener;

public interface OnUserLogoutListener {

    void onLogoutSuccess(int code, String msg);

    void onLogoutFailure(int code, String msg);
}
