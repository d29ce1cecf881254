// Stand-in for the LDPlayer (LeiDian emulator) game SDK, which can't be had here: only what LdmnqChannel calls.
package com.ld.sdk;

public class LdPayInfo {

    public String orderId;
    public String amount;
    public String productId;
    public String productDesc;
    public String productName;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
}
