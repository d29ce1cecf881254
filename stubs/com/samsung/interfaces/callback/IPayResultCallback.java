// Stand-in for the Samsung game SDK (IAppPay pay/login and notices), which can't be had here: the pay listener SamsungChannel and SamsungChannel2 implement.
package com.samsung.interfaces.callback;

public interface IPayResultCallback {

    void onPayResult(int resultCode, String signvalue, String resultInfo);
}
