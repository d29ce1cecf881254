// Stand-in for Tencent's YSDK (QQ and WeChat login, Midas pay), which can't be had here: only what YsdkChannel calls.
package com.tencent.ysdk.module.share.impl;

public class ShareRet {
}
