// Stand-in for the Huawei HMS SDK's HMSAgent, which can't be had here: the listener HuaweiSdkChannel hands to Game.getCertificationIntent.
package com.huawei.android.hms.agent.game.handler;

public interface GetCertificationIntentHandler {

    void onResult(int retCode, Object obj);
}
