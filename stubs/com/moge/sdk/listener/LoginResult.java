// Stand-in for the Leyou (moge) game SDK, which can't be had here: only what LeyouChannel calls.
package com.moge.sdk.listener;

public class LoginResult {

    public String username;
    public String logintime;
    public String memkey;
    public String sign;
}
