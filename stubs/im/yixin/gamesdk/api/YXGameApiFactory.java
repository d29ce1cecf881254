// Stand-in for the Yixin game and pay SDKs, which can't be had here: only what YixinChannel calls.
package im.yixin.gamesdk.api;

import android.app.Activity;

public class YXGameApiFactory {
    public static YXGameApi init(Activity activity, YXGameCallbackListener<Void> listener) {
        return new YXGameApi(activity.getPackageName(), listener);
    }
}
