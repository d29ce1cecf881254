// Stand-in for the LB SDK, which can't be had here: only what LbSdkAdapter calls.
package com.lb.sdk.plugin;

import com.lb.sdk.LBSDK;
import com.lb.sdk.bean.PayParams;
import com.lb.sdk.bean.Response;

public class LBPay {

    private static final LBPay instance = new LBPay();

    public static LBPay getInstance() {
        return instance;
    }

    /** No billing here: every payment ends cancelled. */
    public void pay(PayParams params) {
        LBSDK.getInstance().getListener().onPayResult(new Response(0, "pay cancel"));
    }
}
