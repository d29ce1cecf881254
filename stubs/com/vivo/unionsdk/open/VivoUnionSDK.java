// Stand-in for the vivo union SDK, which can't be had here: it answers at once, with no screen; only what CommonSdkImplVivo calls.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

public class VivoUnionSDK {

    private static String appId;
    private static VivoAccountCallback accountCallback;

    public static void initSdk(Context context, String id, boolean debug) {
        appId = id;
    }

    /** The store's channel info for this install: none. */
    public static String getChannelInfo(Context context) {
        return "";
    }

    /** No order is left over from an earlier run here, so the handler is never called. */
    public static void registerOrderResultEventHandler(OrderResultEventHandler handler) {
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /** Signs in at once the player of this app id. */
    public static void login(Activity activity) {
        String memberId = String.valueOf(Math.abs((long) String.valueOf(appId).hashCode()));
        accountCallback.onVivoAccountLogin("player " + memberId, memberId,
                Integer.toHexString((memberId + System.currentTimeMillis()).hashCode()));
    }

    /** No payment is made here: the player cancels (-1). */
    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        callback.onVivoPayResult(-1, new OrderResultInfo(payInfo.cpOrderNo, "", payInfo.productPrice));
    }

    public static void sendCompleteOrderNotification(OrderResultInfo orderResultInfo) {
    }

    /** Shows no exit dialog: the player keeps playing. */
    public static void exit(Activity activity, VivoExitCallback callback) {
        callback.onExitCancel();
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
    }

    /** No order is paid here: it stays untreated (3). */
    public static void queryOrderResult(VivoQueryOrderInfo queryOrderInfo, QueryOrderCallback callback) {
        callback.onResult(3, null);
    }
}
