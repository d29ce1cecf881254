// Stand-in for the Huatong (CH) game SDK, which can't be had here: only what CHSdkChannel calls.
package com.chsdk.api;

public interface PayCallBack {

    void success(String msg);

    void failed(String msg);
}
