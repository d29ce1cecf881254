// Stand-in for the WeChat open SDK, which can't be had here: only what the fuse layer's WxShare and KKKWXEntryActivity call.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;
    public String openId;
}
