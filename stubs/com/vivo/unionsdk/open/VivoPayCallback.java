// Stand-in for the vivo union SDK, which can't be had here: the listener CommonSdkImplVivo hands to payV2.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {

    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}
