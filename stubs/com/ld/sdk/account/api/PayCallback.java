// Stand-in for the LDPlayer (LeiDian emulator) game SDK, which can't be had here: only what LdmnqChannel calls.
package com.ld.sdk.account.api;

public interface PayCallback {

    /** code 0: 支付成功 */
    void callback(int code, String orderID, String productDesc, String productName, String player);
}
