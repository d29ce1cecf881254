// Stand-in for the Huawei HMS SDK's HMSAgent, which can't be had here: the listener HuaweiSdkChannel hands to Game.getCertificationInfo.
package com.huawei.android.hms.agent.game.handler;

public interface GetCertificationInfoHandler {

    void onResult(int retCode, Object obj);
}
