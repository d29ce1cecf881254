// Stand-in for the Meizu game SDK, which can't be had here: the listener MeizuChannel hands to getMzAuthenticationInfo.
package com.meizu.gamesdk.model.callback;

public interface MzGetAuthInfoListener {

    void success(int isAuthentication, int age);

    void fail(int code, String msg);
}
