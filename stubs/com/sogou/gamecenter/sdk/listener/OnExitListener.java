// Stand-in for the Sogou game-centre SDK, which can't be had here: only what SogouChannel calls.
package com.sogou.gamecenter.sdk.listener;

import android.app.Activity;

/** onCompleted means the player left the game; keeping on playing calls nothing. */
public abstract class OnExitListener {
    public OnExitListener(Activity activity) {
    }

    public abstract void onCompleted();
}
