// Stand-in for the Coolpad cloud account SDK, which can't be had here: it answers at once, with no screen; only what CoolpadChannel calls.
package com.coolcloud.uac.android.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.coolcloud.uac.android.gameassistplug.GameAssistApi;
import com.coolcloud.uac.android.gameassistplug.GameAssistConfig;

public class Coolcloud {

    private final String appId;

    private Coolcloud(String appId) {
        this.appId = appId;
    }

    public static Coolcloud get(Context context, String appId) {
        return new Coolcloud(appId);
    }

    public GameAssistApi getGameAssistApi(Activity activity, GameAssistConfig config) {
        return new GameAssistApi();
    }

    /** Signs in at once the player of this app id: answers an authorisation code ("code"). */
    public void login(Activity activity, Bundle input, Handler handler, OnResultListener listener) {
        Bundle result = new Bundle();
        result.putString("code", Integer.toHexString((appId + System.currentTimeMillis()).hashCode()) + "." + appId);
        listener.onResult(result);
    }

    public void loginNew(Activity activity, Bundle input, Handler handler, OnResultListener listener) {
        login(activity, input, handler, listener);
    }

    public void logout(Context context) {
    }
}
