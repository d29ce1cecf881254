// Stand-in for the Coolpad pay SDK, which can't be had here: a payment's result (0 paid, else not).
package com.yulong.android.paysdk.base.common;

public class CoolPayResult {

    private final int resultStatus;

    public CoolPayResult(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public int getResultStatus() {
        return resultStatus;
    }
}
