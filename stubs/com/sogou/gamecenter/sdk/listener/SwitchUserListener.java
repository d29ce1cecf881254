// Stand-in for the Sogou game-centre SDK, which can't be had here: only what SogouChannel calls.
package com.sogou.gamecenter.sdk.listener;

import com.sogou.gamecenter.sdk.bean.UserInfo;

public interface SwitchUserListener {
    void switchSuccess(int code, UserInfo userInfo);

    void switchFail(int code, String msg);
}
