// Stand-in for the QuickSDK aggregator SDK, which can't be had here: only what QuickSdkChannel calls.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    /** No billing here: every payment ends cancelled. */
    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        QuickSDK.getInstance().payNotifier.onCancel(order.getCpOrderID());
    }
}
