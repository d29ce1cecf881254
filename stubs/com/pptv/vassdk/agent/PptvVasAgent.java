// Stand-in for the PPTV game SDK, which can't be had here: only what PptvChannel calls.
package com.pptv.vassdk.agent;

import android.app.Activity;

import com.pptv.vassdk.agent.listener.ExitDialogListener;
import com.pptv.vassdk.agent.listener.LoginListener;
import com.pptv.vassdk.agent.listener.PayListener;
import com.pptv.vassdk.agent.model.LoginResult;
import com.pptv.vassdk.agent.model.PayResult;

/** Login succeeds at once with a player built from the app id; payment fails unpaid; exit keeps playing. */
public class PptvVasAgent {
    private static String appId;

    public static void init(Activity activity, String gameAppId, boolean landscape) {
        appId = gameAppId;
    }

    public static void startLoginActivity(Activity activity, LoginListener listener) {
        listener.onLoginSuccess(new LoginResult("pptv" + appId));
    }

    public static void startPayActivity(Activity activity, String serverId, String roleId, String extra, int count,
                                        String amount, String productName, String orderId, PayListener listener) {
        listener.onPayFail(new PayResult());
    }

    public static void onExit(Activity activity, ExitDialogListener listener) {
        listener.onContinue();
    }

    public static void setDebugMode(boolean debug) { }
    public static void showFloatingView(Activity activity) { }
    public static void releseFloatViewWindow() { }
    public static void statisticEnterGame(Activity activity) { }
    public static void statisticCreateRole(Activity activity) { }
}
