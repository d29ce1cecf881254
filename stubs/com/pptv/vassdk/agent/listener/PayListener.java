// Stand-in for the PPTV game SDK, which can't be had here: only what PptvChannel calls.
package com.pptv.vassdk.agent.listener;

import com.pptv.vassdk.agent.model.PayResult;

public interface PayListener {
    void onPayWait(PayResult payResult);

    void onPaySuccess(PayResult payResult);

    void onPayFinish();

    void onPayFail(PayResult payResult);
}
