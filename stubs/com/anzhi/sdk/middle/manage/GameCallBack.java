// Stand-in for the Anzhi game SDK, which can't be had here: only what AnzhiChannel calls.
package com.anzhi.sdk.middle.manage;

public interface GameCallBack {
    void callBack(int what, String result);
}
