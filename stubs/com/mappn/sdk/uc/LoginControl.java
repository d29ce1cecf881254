// Stand-in for the Gfan (mappn) game SDK, which can't be had here: only what ChannelImpl43 calls.
package com.mappn.sdk.uc;

public class LoginControl {
    public interface Listener {
        void onComplete(LoginResult result);
    }
}
