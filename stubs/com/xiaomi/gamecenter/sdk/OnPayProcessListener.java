// Stand-in for the Xiaomi game center SDK, which can't be had here: the listener MiChannel hands to miUniPay.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {

    void finishPayProcess(int resultCode);
}
