// Stand-in for the Douyu game SDK, which can't be had here: only what DouyuChannel calls.
package com.douyu.gamesdk;

public interface DouyuCallback {

    void onSuccess(DouyuSdkParams params);

    void onError(String errCode, String msg);
}
