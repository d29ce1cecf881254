// Stand-in for the U8 SDK, which can't be had here: only what U8Channel calls.
package com.u8.sdk.platform;

import android.app.Activity;

import com.u8.sdk.PayParams;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.verify.UToken;

/** Answers every call through the listener given to init: 1 = init done, 4 = signed in, 11 = not paid. */
public class U8Platform {

    private static final U8Platform instance = new U8Platform();

    private U8InitListener listener;

    public static U8Platform getInstance() {
        return instance;
    }

    public void init(Activity activity, U8InitListener listener) {
        this.listener = listener;
        listener.onInitResult(1, "init success");
    }

    /** Signs in at once, with no screen; the game takes its settings from its own package, so the player is made from that. */
    public void login(Activity activity) {
        String pkg = activity.getPackageName();
        int userID = pkg.hashCode() & 0x7fffffff;
        listener.onLoginResult(4, new UToken(userID, "u8_" + userID, Integer.toHexString((pkg + userID).hashCode())));
    }

    public void logout() {
        listener.onLogout();
    }

    /** No billing here: every payment ends unpaid (10 would be paid). */
    public void pay(Activity activity, PayParams params) {
        listener.onPayResult(11, "pay cancel");
    }

    public void submitExtraData(UserExtraData extraData) {
    }
}
