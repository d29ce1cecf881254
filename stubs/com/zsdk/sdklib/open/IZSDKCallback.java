// Stand-in for the Zhile (ZSDK) game SDK, which can't be had here: only what ZhileChannel calls.
package com.zsdk.sdklib.open;

import com.zsdk.sdklib.open.respinfo.UserResp;

public interface IZSDKCallback {

    void onLoginSuccess(UserResp resp);

    void onLoginFailure(int resultCode, String errorMsg);

    void onLogout();

    void onPayResponse();

    void onPayFailure(int errorCode, String errorMsg);
}
