// Stand-in for the Momo game SDK, which can't be had here: only what MomoChannel calls.
package com.immomo.gamesdk.api;

import android.app.Activity;

import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;

public class MDKInfo {
    /** The signed-in player, or a cancel when nobody is signed in. */
    public void getPersonalInfo(Activity activity, HttpCallBack<MDKPersional> callBack) throws MDKException {
        MDKMomo momo = MDKMomo.defaultMDKMomo();
        if (momo.personal == null) {
            callBack.doCancel();
        } else {
            callBack.doSucess(momo.personal, momo.token());
        }
    }
}
