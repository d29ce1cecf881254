// Stand-in for the Mushao (Squirrel) SDK, which can't be had here: only what MushaoChannelImpl calls.
package com.squirrel.sdk.listener;

import com.sdk.model.LoginResponse;

public interface SquirrelLoginListener {

    void onLoginSuccess(LoginResponse loginResponse);

    void onLoginFailure(String msg);
}
