// Stand-in for the PPTV game SDK, which can't be had here: only what PptvChannel calls.
package com.pptv.vassdk.agent.listener;

import com.pptv.vassdk.agent.model.LoginResult;

public interface LoginListener {
    void onLoginSuccess(LoginResult loginResult);

    void onLoginCancel();
}
