// Stand-in for the U8 SDK, which can't be had here: only what U8Channel calls.
package com.u8.sdk;

/** The order; the stand-in SDK never charges it. */
public class PayParams {

    public void setBuyNum(int buyNum) {
    }

    public void setCoinNum(int coinNum) {
    }

    public void setExtension(String extension) {
    }

    public void setPrice(int price) {
    }

    public void setProductId(String productId) {
    }

    public void setProductName(String productName) {
    }

    public void setProductDesc(String productDesc) {
    }

    public void setRoleId(String roleId) {
    }

    public void setRoleLevel(int roleLevel) {
    }

    public void setRoleName(String roleName) {
    }

    public void setServerId(String serverId) {
    }

    public void setServerName(String serverName) {
    }

    public void setVip(String vip) {
    }
}
