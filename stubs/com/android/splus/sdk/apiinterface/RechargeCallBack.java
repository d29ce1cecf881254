// Stand-in for the Splus (11wan) SDK's recharge listener, which can't be had here: only what ChannelImpl135 overrides.
package com.android.splus.sdk.apiinterface;

public interface RechargeCallBack {
    void rechargeSuccess(UserAccount account);

    void rechargeFaile(int code, String msg);

    void rechargeOrderId(String orderId);
}
