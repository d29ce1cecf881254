// Stand-in for the Huawei HMS SDK's HMSAgent, which can't be had here: the listener HuaweiSdkChannel hands to Game.login.
package com.huawei.android.hms.agent.game.handler;

public interface LoginHandler {

    void onResult(int retCode, Object obj);

    void onChange();
}
