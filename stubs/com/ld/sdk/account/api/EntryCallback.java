// Stand-in for the LDPlayer (LeiDian emulator) game SDK, which can't be had here: only what LdmnqChannel calls.
package com.ld.sdk.account.api;

public interface EntryCallback {

    void callback(int code, String msg);
}
