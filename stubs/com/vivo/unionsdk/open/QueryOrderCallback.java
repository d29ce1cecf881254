// Stand-in for the vivo union SDK, which can't be had here: the listener CommonSdkImplVivo hands to queryOrderResult.
package com.vivo.unionsdk.open;

public interface QueryOrderCallback {

    void onResult(int resultCode, OrderResultInfo orderResultInfo);
}
