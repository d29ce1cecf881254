// Stand-in for the WeChat open SDK, which can't be had here: only what the fuse layer's WxShare and KKKWXEntryActivity call.
package com.tencent.mm.opensdk.modelbase;

/** 微信回给应用的结果: getType 1 为登录授权, 2 为分享 */
public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
