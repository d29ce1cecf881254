// Stand-in for the Meizu game SDK, which can't be had here: the listener MeizuChannel hands to login and logout.
package com.meizu.gamesdk.model.callback;

import com.meizu.gamesdk.model.model.MzAccountInfo;

public interface MzLoginListener {

    void onLoginResult(int code, MzAccountInfo info, String errorMsg);
}
