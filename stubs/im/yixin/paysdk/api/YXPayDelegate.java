// Stand-in for the Yixin game and pay SDKs, which can't be had here: only what YixinChannel calls.
package im.yixin.paysdk.api;

public interface YXPayDelegate {
    void onTradeComplete(int resultCode);
}
