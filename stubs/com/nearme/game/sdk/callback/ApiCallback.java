// Stand-in for the OPPO game center SDK, which can't be had here: the listener OppoChannel hands to each call.
package com.nearme.game.sdk.callback;

public interface ApiCallback {

    void onSuccess(String resultMsg);

    void onFailure(String resultMsg, int resultCode);
}
