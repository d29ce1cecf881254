// Stand-in for the GM center (yyjia, 99you) game SDK, which can't be had here: only what GMcenterChannel calls.
package com.yyjia.sdk.listener;

public interface InitListener {

    void onSuccess(int code);

    void onFailure(int code, String failStr);
}
