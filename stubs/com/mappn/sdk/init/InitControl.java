// Stand-in for the Gfan (mappn) game SDK, which can't be had here: only what ChannelImpl43 calls.
package com.mappn.sdk.init;

public class InitControl {
    public interface Listener {
        void onComplete();
    }
}
