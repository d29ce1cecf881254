// Stand-in for the Gfan (mappn) game SDK, which can't be had here: only what ChannelImpl43 calls.
package com.mappn.sdk;

import android.app.Activity;

import com.mappn.sdk.exit.ExitControl;
import com.mappn.sdk.gfanpay.GfanPay;
import com.mappn.sdk.gfanpay.GfanPayResult;
import com.mappn.sdk.init.InitControl;
import com.mappn.sdk.uc.LoginControl;
import com.mappn.sdk.uc.LoginResult;

/**
 * Init and login answer at once; the channel hands no app id, so the player is built from the app's package.
 * A payment is cancelled, and the exit dialog answers "keep playing".
 */
public class Gfan {

    public static void init(Activity activity, InitControl.Listener listener) {
        listener.onComplete();
    }

    public static void login(Activity activity, LoginControl.Listener listener) {
        listener.onComplete(new LoginResult(Integer.toHexString(activity.getPackageName().hashCode())));
    }

    public static void pay(Activity activity, String orderId, int value, String goodId, String description,
                           String tag, GfanPay.Listener listener) {
        listener.onComplete(new GfanPayResult(GfanPayResult.StatusCode.Cancel, tag));
    }

    public static void exit(Activity activity, ExitControl.Listener listener) {
        listener.exit(false);
    }
}
