// Stand-in for the Coolpad pay SDK, which can't be had here: the listener CoolpadChannel hands to startPay.
package com.yulong.android.paysdk.base;

import com.yulong.android.paysdk.base.common.CoolPayResult;

public interface IPayResult {

    void onResult(CoolPayResult result);
}
