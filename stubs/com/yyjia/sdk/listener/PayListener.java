// Stand-in for the GM center (yyjia, 99you) game SDK, which can't be had here: only what GMcenterChannel calls.
package com.yyjia.sdk.listener;

public interface PayListener {

    /** payResult "1": 支付成功 */
    void paySuccessed(String payResult, String sranOrderId);

    void payGoBack();
}
