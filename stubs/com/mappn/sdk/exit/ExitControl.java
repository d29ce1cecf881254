// Stand-in for the Gfan (mappn) game SDK, which can't be had here: only what ChannelImpl43 calls.
package com.mappn.sdk.exit;

public class ExitControl {
    public interface Listener {
        void exit(boolean success);
    }
}
