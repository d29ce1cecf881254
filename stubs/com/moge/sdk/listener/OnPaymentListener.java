// Stand-in for the Leyou (moge) game SDK, which can't be had here: only what LeyouChannel calls.
package com.moge.sdk.listener;

public interface OnPaymentListener {

    void onPaySuccess(PaymentResult result);

    void onPayFailure(int code, String money, String msg);
}
