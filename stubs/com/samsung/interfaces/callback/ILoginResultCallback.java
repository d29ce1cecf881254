// Stand-in for the Samsung game SDK (IAppPay pay/login and notices), which can't be had here: the login listener SamsungChannel2 implements.
package com.samsung.interfaces.callback;

import java.util.Map;

public interface ILoginResultCallback {

    void onSuccess(String signValue, Map<String, String> response);

    void onFaild(String errorCode, String errorMessage);

    void onCanceled();
}
