// Stand-in for the vivo union SDK, which can't be had here: the handler CommonSdkImplVivo registers for left-over orders.
package com.vivo.unionsdk.open;

public interface OrderResultEventHandler {

    void process(OrderResultInfo orderResultInfo);
}
