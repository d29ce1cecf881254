// Stand-in for the Gionee (Amigo) game SDK, which can't be had here: the listener GioneeChannel hands to quitGame.
package com.gionee.gameservice.ui;

public interface QuitGameCallback {

    void onCancel();

    void onQuit();
}
