// Stand-in for the WeChat open SDK, which can't be had here: only what the fuse layer's WxShare and KKKWXEntryActivity call.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    /** Hands the request to the WeChat app; there is none here, so nothing is sent. */
    boolean sendReq(BaseReq req);

    /** Reads the WeChat app's answer from the intent; there is no WeChat app here, so there is none to read. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
