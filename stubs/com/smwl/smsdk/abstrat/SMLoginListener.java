// Stand-in for the X7 (smwl) game SDK, which can't be had here: the login listener X7Channel implements.
package com.smwl.smsdk.abstrat;

import com.smwl.smsdk.bean.SMUserInfo;

public interface SMLoginListener {

    void onLoginSuccess(SMUserInfo userInfo);

    void onLoginFailed(String message);

    void onLoginCancell(String message);

    void onLogoutSuccess();
}
