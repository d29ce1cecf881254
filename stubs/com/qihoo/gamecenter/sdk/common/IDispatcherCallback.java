// Stand-in for the 360 (Qihoo) game SDK, which can't be had here: the result listener of each SDK screen.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {

    void onFinished(String data);
}
