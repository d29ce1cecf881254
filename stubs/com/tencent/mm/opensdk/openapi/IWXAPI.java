// Stand-in for the WeChat open SDK, which can't be had here: only what the fuse layer's WxShare calls.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    /** Hands the request to the WeChat app; there is none here, so nothing is sent. */
    boolean sendReq(BaseReq req);
}
