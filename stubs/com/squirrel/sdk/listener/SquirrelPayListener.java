// Stand-in for the Mushao (Squirrel) SDK, which can't be had here: only what MushaoChannelImpl calls.
package com.squirrel.sdk.listener;

public interface SquirrelPayListener {

    void onPaySuccess(String cpOrderNo);

    void onPayCancel(String cpOrderNo);

    void onPayFailure(String cpOrderNo, String msg);
}
