// Stand-in for the Douyin (ByteDance union) game SDK, which can't be had here: only what DouyinChannel calls.
package com.ss.union.login.sdk;

public interface StatusCallback {

    void onSuccess(String userId, long isNewUser, String accessToken, int isAdult);

    void onException(Exception e);
}
