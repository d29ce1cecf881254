// Stand-in for the JD game SDK, which can't be had here: only what JdChannel calls.
package com.asyx.jdsdk;

public interface ExitGameListener {
    void exitGameSuccess();

    void exitGameFail();
}
