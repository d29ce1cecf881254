// Stand-in for the Huawei HMS SDK's HMSAgent, which can't be had here: the listener HuaweiSdkChannel hands to checkUpdate.
package com.huawei.android.hms.agent.common.handler;

public interface CheckUpdateHandler {

    void onResult(int rst);
}
