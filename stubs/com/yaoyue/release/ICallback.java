// Stand-in for the Yaoyue release SDK's listener, which can't be had here: only what YyReleaseChannel overrides.
package com.yaoyue.release;

import com.yaoyue.release.model.UserInfoModel;

public interface ICallback {
    void initSuccess();

    void loginSuccess(UserInfoModel model);

    void setGameInfoSuccess(String timestamp);

    void createRoleSuccess();

    void logoutSuccess();

    void paySuccess(String message);

    void onError(int code, String msg);

    void exitSuccess();
}
