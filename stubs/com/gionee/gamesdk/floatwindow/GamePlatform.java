// Stand-in for the Gionee (Amigo) game SDK, which can't be had here: it answers at once, with no screen; only what GioneeChannel calls.
package com.gionee.gamesdk.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gionee.gameservice.ui.QuitGameCallback;
import com.gionee.gsp.GnEFloatingBoxPositionModel;

public class GamePlatform {

    private static String apiKey;

    public interface LoginListener {

        void onSuccess(AccountInfo accountInfo);

        void onError(Object error);

        void onCancel();
    }

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static void requestFloatWindowsPermission(Activity activity) {
    }

    public static void setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel position) {
    }

    /** Signs in at once the player of this api key. */
    public static void loginAccount(Activity activity, boolean supportFloatingBox, LoginListener listener) {
        listener.onSuccess(new AccountInfo(apiKey));
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** Shows no quit dialog: the player keeps playing. */
    public static void quitGame(Activity activity, QuitGameCallback callback) {
        callback.onCancel();
    }
}
