// Stand-in for the duoku platform SDK (inside the Baidu game SDK), which can't be had here: the game-update check; this host has no newer game, so it finds none.
package com.duoku.platform.update;

import android.app.Activity;

public class UpdateModel {

    public UpdateModel(Activity activity, CheckUpdateCallBack callBack) {
    }

    public void check() {
    }
}
