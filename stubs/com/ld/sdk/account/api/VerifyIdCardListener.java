// Stand-in for the LDPlayer (LeiDian emulator) game SDK, which can't be had here: only what LdmnqChannel calls.
package com.ld.sdk.account.api;

public interface VerifyIdCardListener {

    void callback(boolean success, String birthday, boolean isAdult);
}
