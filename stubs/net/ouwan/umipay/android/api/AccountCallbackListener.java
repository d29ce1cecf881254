// Stand-in for the Umipay (ouwan) game SDK, which can't be had here: only what UmipayChannel calls.
package net.ouwan.umipay.android.api;

public interface AccountCallbackListener {
    void onLogout(int code, Object msg);

    void onLogin(int code, GameUserInfo userInfo);
}
