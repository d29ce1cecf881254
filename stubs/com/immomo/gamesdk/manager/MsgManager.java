// Stand-in for the Momo game SDK, which can't be had here: only what MomoChannel calls.
package com.immomo.gamesdk.manager;

import android.app.Activity;
import android.content.Context;

import com.immomo.gamesdk.util.MDKLogoPlaceType;

public class MsgManager {
    private static final MsgManager MANAGER = new MsgManager();

    public static MsgManager getDefaultMsgManager(Context context) {
        return MANAGER;
    }

    public void showDropzone(Activity activity, MDKLogoPlaceType place) { }
    public void hideDropzone() { }
}
