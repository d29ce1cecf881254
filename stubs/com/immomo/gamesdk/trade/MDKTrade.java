// Stand-in for the Momo game SDK, which can't be had here: only what MomoChannel calls.
package com.immomo.gamesdk.trade;

import android.app.Activity;

import com.immomo.gamesdk.exception.MDKException;

public class MDKTrade {
    private static final MDKTrade TRADE = new MDKTrade();

    public static MDKTrade getInstance() {
        return TRADE;
    }

    /** The payment is cancelled: nothing is paid. */
    public void gotoPay(String productId, String orderId, MDKTradeType type, TradeIntentCallBack callBack,
                        Activity activity) throws MDKException {
        callBack.doCancel(activity);
    }
}
