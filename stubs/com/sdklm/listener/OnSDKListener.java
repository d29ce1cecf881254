// Stand-in for the ShouMeng (sdklm) game SDK, which can't be had here: only what ShouMengChannel calls.
package com.sdklm.listener;

import com.sdklm.entity.CallbackInfo;

public interface OnSDKListener {

    void onPay(int stateCode);

    void onLogout(int stateCode);

    void onLogin(CallbackInfo info, int stateCode);

    void onInit(int stateCode);

    void onExit(int stateCode);
}
