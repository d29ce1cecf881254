// Stand-in for the Momo game SDK, which can't be had here: only what MomoChannel calls.
package com.immomo.gamesdk.api;

import android.app.Activity;
import android.content.Intent;

import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.http.HttpCallBack;

/** Login succeeds at once with a player and token built from the app key the game registered. */
public class MDKMomo {
    private static final MDKMomo MOMO = new MDKMomo();
    private String appKey;
    MDKPersional personal;

    public static MDKMomo defaultMDKMomo() {
        return MOMO;
    }

    public void registerWithAppinfo(String appKey, String websiteUrl, String scheme, Activity activity) {
        this.appKey = appKey;
    }

    public void login(Activity activity, HttpCallBack<MDKPersional> callBack) {
        personal = new MDKPersional("momo" + Integer.toHexString(appKey.hashCode()));
        callBack.doSucess(personal, token());
    }

    String token() {
        return "mmv-" + personal.getUserId();
    }

    public void logout() {
        personal = null;
    }

    /** No authorisation screen is ever started, so there is nothing to take from its result. */
    public void loginWithAuth(int requestCode, int resultCode, Intent data, HttpCallBack<MDKPersional> callBack,
                              Activity activity) {
    }

    public void appBecomeActive(Activity activity) { }
    public void appBecomeBackgroud() { }
    public void submitPlayerDataWithDic(String data) { }
    public void setGameServer(GameServer gameServer) { }
}
