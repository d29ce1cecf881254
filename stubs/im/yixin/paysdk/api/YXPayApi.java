// Stand-in for the Yixin game and pay SDKs, which can't be had here: only what YixinChannel calls.
package im.yixin.paysdk.api;

import android.app.Activity;

/** A trade is never paid: it completes as cancelled (any code but 0). */
public class YXPayApi {
    private final YXPayDelegate delegate;

    public YXPayApi(Activity activity, YXPayDelegate delegate) {
        this.delegate = delegate;
    }

    public void pay(YXTrade trade) {
        delegate.onTradeComplete(-1);
    }
}
