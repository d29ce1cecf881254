// Stand-in for the Huo (99you) game SDK, which can't be had here: only what HuoSdkChannel calls.
package com.huosdk.gamesdk.model;

public class PaymentCallbackInfo {

    public float money;
    public String msg;
}
