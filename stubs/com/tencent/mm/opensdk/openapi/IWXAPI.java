// Stand-in for the WeChat open SDK, which can't be had here: only what the fuse layer's WxShare and KKKWXEntryActivity call.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    /** Hands the request to the WeChat app: a message to share is sent, and WeChat answers the app's entry activity. */
    boolean sendReq(BaseReq req);

    /** Reads the WeChat app's answer from the intent the entry activity was started with, and hands it to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
