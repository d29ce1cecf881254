// Stand-in for the 921 game (deepsea) SDK, which can't be had here: only what Channel921Game calls.
package com.deepsea.sdk.callback;

public interface InitCallback {

    void onInitSuccess(int code, String msg);

    void onInitFailed(int code, String msg);

    void onInitError(String msg);
}
