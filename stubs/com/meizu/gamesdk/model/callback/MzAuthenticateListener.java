// Stand-in for the Meizu game SDK, which can't be had here: the listener MeizuChannel hands to authenticateID.
package com.meizu.gamesdk.model.callback;

public interface MzAuthenticateListener {

    void onAuthenticateIDResult(int resultCode, String message);
}
