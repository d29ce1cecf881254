// Stand-in for the Kaopu super SDK, which can't be had here: only what KaopuChannel calls.
package com.kaopu.supersdk.callback;

public interface KPLogoutCallBack {

    void onLogout(boolean logout);
}
