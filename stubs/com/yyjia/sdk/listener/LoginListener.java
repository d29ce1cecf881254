// Stand-in for the GM center (yyjia, 99you) game SDK, which can't be had here: only what GMcenterChannel calls.
package com.yyjia.sdk.listener;

public interface LoginListener {

    /** loginMsg "1": 登录成功 */
    void loginSuccessed(String loginMsg);

    void logoutSuccessed(String str);

    void logcancelSuccessed(String cancelMsg);
}
