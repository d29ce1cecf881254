// Stand-in for the Huawei HMS SDK's HMSAgent, which can't be had here: the listener HuaweiSdkChannel hands to Pay.pay.
package com.huawei.android.hms.agent.pay.handler;

public interface PayHandler {

    void onResult(int retCode, Object obj);
}
