// Stand-in for the Lenovo game SDK, which can't be had here: the listener LenovoChannel hands to doAutoLogin and doQuit.
package com.lenovo.lsf.gamesdk;

public interface IAuthResult {

    void onFinished(boolean success, String result);
}
