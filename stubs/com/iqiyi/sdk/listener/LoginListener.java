// Stand-in for the iQIYI (PPS) game SDK, which can't be had here: only what PpsChannel calls.
package com.iqiyi.sdk.listener;

import com.iqiyi.sdk.platform.GameUser;

public interface LoginListener {
    void loginResult(int code, GameUser user);

    void logout();

    void exitGame();

    void changeAccountCancle();
}
