// Stand-in for the Xiaomi game center SDK, which can't be had here: the listener MiChannel hands to miAppExit.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {

    void onExit(int code);
}
