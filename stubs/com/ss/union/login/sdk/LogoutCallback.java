// Stand-in for the Douyin (ByteDance union) game SDK, which can't be had here: only what DouyinChannel calls.
package com.ss.union.login.sdk;

import com.ss.union.gamecommon.netlib.HttpException;

public interface LogoutCallback {

    void onSuccess();

    void onFailure(HttpException e);
}
