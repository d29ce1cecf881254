// Stand-in for the Momo game SDK, which can't be had here: only what MomoChannel calls.
package com.immomo.gamesdk.api;

import android.app.Activity;

import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;

public class MDKOperate {
    /** Nothing is shared: the share is cancelled. */
    public void shareToFeedWithUrl(Activity activity, HttpCallBack<Object> callBack, String title, String content,
                                   String scheme, String webUrl, String imageUrl) throws MDKException {
        callBack.doCancel();
    }
}
