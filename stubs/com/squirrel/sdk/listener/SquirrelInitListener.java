// Stand-in for the Mushao (Squirrel) SDK, which can't be had here: only what MushaoChannelImpl calls.
package com.squirrel.sdk.listener;

public interface SquirrelInitListener {

    void onInitSuccess();

    void onInitFailure(String msg);
}
