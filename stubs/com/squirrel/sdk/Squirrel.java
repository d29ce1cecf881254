// Stand-in for the Mushao (Squirrel) SDK, which can't be had here: only what MushaoChannelImpl calls.
package com.squirrel.sdk;

import android.app.Activity;
import android.content.Intent;

import com.nut.android.sdk.entity.SdkConfig;
import com.sdk.model.LoginResponse;
import com.sdk.model.RealNameInfo;
import com.sdk.model.TSOrderInfo;
import com.sdk.model.TSRoleInfo;
import com.squirrel.sdk.listener.SquirrelInitListener;
import com.squirrel.sdk.listener.SquirrelLoginListener;
import com.squirrel.sdk.listener.SquirrelLogoutListener;
import com.squirrel.sdk.listener.SquirrelPayListener;
import com.squirrel.sdk.listener.SquirrelRealNameListener;
import com.squirrel.sdk.listener.SquirrelReportListener;

public class Squirrel {

    private static SdkConfig config;
    private static SquirrelLogoutListener logoutListener;
    private static SquirrelRealNameListener realNameListener;

    public static void setDebug(boolean debug) {
    }

    /** Keeps the product code and keys, from which login builds the player; init always succeeds. */
    public static void init(Activity activity, SdkConfig sdkConfig, SquirrelInitListener listener) {
        config = sdkConfig;
        listener.onInitSuccess();
    }

    public static void addLogoutListener(SquirrelLogoutListener listener) {
        logoutListener = listener;
    }

    public static void addRealNameListener(SquirrelRealNameListener listener) {
        realNameListener = listener;
    }

    /**
     * Signs in at once, with no screen: the player is made from the product code and keys given to init.
     * As after every login, the real-name state follows: this player has none on record.
     */
    public static void login(Activity activity, SquirrelLoginListener listener) {
        String userCode = "ms" + config.getProductCode();
        String token = Integer.toHexString((userCode + "|" + config.getProductKey() + "|" + config.getGameKey()).hashCode());
        listener.onLoginSuccess(new LoginResponse(userCode, token));
        realNameListener.onRealNameResult(new RealNameInfo());
    }

    public static void logout() {
        logoutListener.onLogoutSuccess();
    }

    /** No billing here: every payment ends cancelled. */
    public static void pay(TSOrderInfo orderInfo, SquirrelPayListener listener) {
        listener.onPayCancel(orderInfo.getCpOrderNo());
    }

    public static void report(TSRoleInfo roleInfo, SquirrelReportListener listener) {
        listener.onSuccess("ok");
    }

    public static void showToolbar() {
    }

    public static void hideToolbar() {
    }

    public static void exit() {
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onNewIntent(Intent intent) {
    }
}
