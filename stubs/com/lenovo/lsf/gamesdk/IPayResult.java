// Stand-in for the Lenovo game SDK, which can't be had here: the listener LenovoChannel hands to doPay.
package com.lenovo.lsf.gamesdk;

public interface IPayResult {

    void onPayResult(int resultCode, String signValue, String resultInfo);
}
