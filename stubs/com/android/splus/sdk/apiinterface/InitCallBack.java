// Stand-in for the Splus (11wan) SDK's init listener, which can't be had here: only what ChannelImpl135 overrides.
package com.android.splus.sdk.apiinterface;

import org.json.JSONObject;

public interface InitCallBack {
    void initSuccess(int channelId, JSONObject appInfo);

    void initFaile(int code, String msg);
}
