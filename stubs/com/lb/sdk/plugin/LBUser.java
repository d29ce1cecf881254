// Stand-in for the LB SDK, which can't be had here: only what LbSdkAdapter calls.
package com.lb.sdk.plugin;

import com.lb.sdk.LBSDK;
import com.lb.sdk.bean.LoginResult;
import com.lb.sdk.bean.Response;

public class LBUser {

    private static final LBUser instance = new LBUser();
    private static int loginCode = 1;

    public static LBUser getInstance() {
        return instance;
    }

    /** For a test's own call only: the code the next logins answer (1, the default: signed in). */
    public static void answerLogin(int code) {
        loginCode = code;
    }

    /** Signs in at once, with no screen; the game takes its settings from its own package, so the player is made from that. */
    public void login() {
        String username = "lb" + (LBSDK.getInstance().getActivity().getPackageName().hashCode() & 0x7fffffff);
        String logintime = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Integer.toHexString((username + logintime).hashCode());
        LBSDK.getInstance().getListener().onLoginResult(new LoginResult(loginCode, username, logintime, sign));
    }

    /** The SDK has its own exit dialog. */
    public boolean isSupport(String feature) {
        return "exit".equals(feature);
    }

    /** The exit dialog shows nothing and answers "keep playing". */
    public void exit() {
        LBSDK.getInstance().getListener().onExit(new Response(0, "continue"));
    }
}
