// Stand-in for the Zhile (ZSDK) game SDK, which can't be had here: only what ZhileChannel calls.
package com.zsdk.sdklib.open.respinfo;

public class UserResp {

    private final String uid;
    private final String token;

    public UserResp(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
