// Stand-in for the Baidu game SDK (duoku), which can't be had here: the game-update check before login; this host has no newer game, so login goes on at once.
package com.baidu.gamesdk;

import android.app.Activity;

public class GameUpdateHelp {

    private static final GameUpdateHelp instance = new GameUpdateHelp();

    public static GameUpdateHelp getInstance() {
        return instance;
    }

    public void isGameUpdate(Activity activity, IResponse<Void> responser) {
        BDGameSDK.login(responser);
    }
}
