// Stand-in for the QuickSDK aggregator SDK, which can't be had here: only what QuickSdkChannel calls.
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/** Holds the notifiers that Sdk, User and Payment answer through. */
public class QuickSDK {

    private static final QuickSDK instance = new QuickSDK();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static QuickSDK getInstance() {
        return instance;
    }

    public void setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
    }

    public void setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
    }

    /** No account screen here, so no logout or switch is ever reported. */
    public void setLogoutNotifier(LogoutNotifier notifier) {
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
    }

    public void setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
    }

    public void setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
    }

    /** The SDK has its own exit dialog (Sdk.exit). */
    public boolean isShowExitDialog() {
        return true;
    }
}
