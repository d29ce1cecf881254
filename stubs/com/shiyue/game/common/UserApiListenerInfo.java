// Stand-in for the Shiyue (Syyx) game SDK, which can't be had here: only what ShiyueChannel calls.
package com.shiyue.game.common;

public class UserApiListenerInfo {

    public void onLogout(Object obj) {
    }
}
