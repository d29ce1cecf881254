// Stand-in for the Jolo game SDK, which can't be had here: the pay listener JoloSdkChannel implements.
package com.jolo.jolopay;

import android.content.Intent;

public class JoloPay {

    public interface onPayResult {
        void onPay(int requestCode, Intent result);
    }
}
