// Stand-in for the Zhangyue (iReader) game SDK, which can't be had here: only what ZhangyueChannel calls.
package com.zhangyue.iReader.account;

public interface IAccountProviderListener {

    void onResult(boolean success, String uid, String accessToken);

    void onError(int errcode);
}
