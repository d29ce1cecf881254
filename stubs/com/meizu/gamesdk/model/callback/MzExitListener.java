// Stand-in for the Meizu game SDK, which can't be had here: the listener MeizuChannel hands to exitSDK.
package com.meizu.gamesdk.model.callback;

public interface MzExitListener {

    void callback(int code, String msg);
}
