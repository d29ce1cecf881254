// Stand-in for the Huatong (CH) game SDK, which can't be had here: only what CHSdkChannel calls.
package com.chsdk.api;

public interface LoginCallBack {

    void failed(String msg);

    void success(String uid, String userid, String token);

    void exit();
}
