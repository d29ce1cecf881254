// Stand-in for the Huawei HMS SDK's HMSAgent, which can't be had here: the listener HuaweiSdkChannel hands to connect.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {

    void onConnect(int rst);
}
