// Stand-in for the LB SDK, which can't be had here: only what LbSdkAdapter calls.
package com.lb.sdk.plugin;

import com.lb.sdk.bean.UserExtraData;

public class LBData {

    private static final LBData instance = new LBData();

    public static LBData getInstance() {
        return instance;
    }

    public void submitUserData(UserExtraData data) {
    }
}
