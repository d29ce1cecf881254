// Stand-in for Tencent's YSDK (QQ and WeChat login, Midas pay), which can't be had here: only what YsdkChannel calls.
package com.tencent.ysdk.module.immersiveicon;

/** 悬浮图标的功能入口: 此处没有悬浮图标 */
public class ImmersiveIconApi {

    private static final ImmersiveIconApi instance = new ImmersiveIconApi();

    public static ImmersiveIconApi getInstance() {
        return instance;
    }

    public void performFeature(String feature) {
    }
}
