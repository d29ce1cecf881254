// Stand-in for the 921 game (deepsea) SDK, which can't be had here: only what Channel921Game calls.
package com.deepsea.sdk.callback;

public interface LogoutCallback {

    void onLogoutSuccess();

    void onLogoutFailed();
}
