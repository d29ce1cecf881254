// Stand-in for the Zhangyue (iReader) game SDK, which can't be had here: only what ZhangyueChannel calls.
package com.zhangyue.pay;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** 此处无法付款: 以支付取消回调 */
    public void pay(String order, PayListener listener) {
        listener.onPayError(-1, "pay cancel");
    }
}
