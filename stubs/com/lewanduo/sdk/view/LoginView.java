// Stand-in for the Lewan (lewanduo) game SDK, which can't be had here: only what LewanChannel calls.
package com.lewanduo.sdk.view;

public class LoginView {
    public interface LoginStateInfo {
        void onLoginSuccess(String data);

        void onLoginFailed(String error);

        void onLoginCancel();
    }
}
