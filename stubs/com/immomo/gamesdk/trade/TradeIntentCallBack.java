// Stand-in for the Momo game SDK, which can't be had here: only what MomoChannel calls.
package com.immomo.gamesdk.trade;

import android.content.Context;
import android.content.Intent;

public interface TradeIntentCallBack {
    void doSuccess(int code, Intent intent, Context context);

    void doFail(int code, String msg, Context context);

    void doCancel(Context context);
}
