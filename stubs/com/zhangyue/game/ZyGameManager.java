// Stand-in for the Zhangyue (iReader) game SDK, which can't be had here: only what ZhangyueChannel calls.
package com.zhangyue.game;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class ZyGameManager {

    private static final ZyGameManager instance = new ZyGameManager();
    private final HashMap<String, String> params = new HashMap<String, String>();

    public static ZyGameManager getInstance() {
        return instance;
    }

    public void setGameParams(String key, String value) {
        params.put(key, value);
    }

    public void init(Activity activity) {
    }

    /** 此处没有活动页: 直接以离开回调 */
    public void showEvent(Activity activity, ZyGameEventLocation location, IZyGameEventsListener listener) {
        listener.onExit(0);
    }

    public void onResumeEvent(Context context, String appId, String openUid) {
    }
}
