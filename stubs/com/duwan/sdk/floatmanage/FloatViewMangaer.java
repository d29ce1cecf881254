// Stand-in for the Duwan (DW) game SDK, which can't be had here: only what DwSdkChannel calls.
package com.duwan.sdk.floatmanage;

import android.app.Activity;

/** 悬浮按钮: 此处不显示 */
public class FloatViewMangaer {

    public FloatViewMangaer(Activity activity) {
    }

    public void createFloatButton() {
    }

    public void showFloatButton(int x, int y) {
    }

    public void removeFloatButton() {
    }
}
