// Stand-in for the Yixin game and pay SDKs, which can't be had here: only what YixinChannel calls.
package im.yixin.gamesdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Answers through the listener given at init: 0 init done, 1000 signed in, 1001 signed out. Init answers on the
 * main looper, after init has returned this api, since the answer asks it for the game id. The channel hands no
 * app id, so the player is built from the app's package. The exit dialog answers "keep playing".
 */
public class YXGameApi {
    private final String gameId;
    private final YXGameCallbackListener<Void> listener;

    YXGameApi(String packageName, final YXGameCallbackListener<Void> listener) {
        this.gameId = "yx" + Integer.toHexString(packageName.hashCode());
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.callback(0, null);
            }
        });
    }

    public String getGameId() {
        return gameId;
    }

    public String getToken() {
        return "yxt-" + gameId;
    }

    public void login(Activity activity) {
        listener.callback(1000, null);
    }

    public void logout() {
        listener.callback(1001, null);
    }

    public void exit(Activity activity, YXGameCallbackListener<Boolean> exitListener) {
        exitListener.callback(0, false);
    }
}
