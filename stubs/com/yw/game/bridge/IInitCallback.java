// Stand-in for the YW game SDK bridge, which can't be had here: only what YwGameChannel calls.
package com.yw.game.bridge;

public interface IInitCallback {

    void initCompleted(boolean isSuccess);
}
