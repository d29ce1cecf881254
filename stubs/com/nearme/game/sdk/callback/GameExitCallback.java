// Stand-in for the OPPO game center SDK, which can't be had here: the listener OppoChannel hands to onExit.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {

    void exitGame();
}
