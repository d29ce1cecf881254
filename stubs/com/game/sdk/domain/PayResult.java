// Stand-in for the Yuewan game SDK (com.game.sdk), which can't be had here: only what YuewanChannel calls.
package com.game.sdk.domain;

public class PayResult {

    private final int resultCode;
    private final String msg;

    public PayResult(int resultCode, String msg) {
        this.resultCode = resultCode;
        this.msg = msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }
}
