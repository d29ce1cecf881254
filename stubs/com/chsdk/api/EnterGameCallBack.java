// Stand-in for the Huatong (CH) game SDK, which can't be had here: only what CHSdkChannel calls.
package com.chsdk.api;

public interface EnterGameCallBack {

    void success();

    void exit();
}
