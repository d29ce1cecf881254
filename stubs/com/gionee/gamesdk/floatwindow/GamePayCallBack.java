// Stand-in for the Gionee (Amigo) game SDK, which can't be had here: the listener GioneeChannel hands to pay.
package com.gionee.gamesdk.floatwindow;

public interface GamePayCallBack {

    void onPaySuccess();

    void onPayFail(Exception e);

    void onCreateOrderSuccess(String orderInfo);
}
