// Stand-in for the WeChat open SDK, which can't be had here: only what the fuse layer's WxShare calls.
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {

    public String text;
}
