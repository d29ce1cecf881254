// Stand-in for the Splus (11wan) SDK's recharge order, which can't be had here: only the setters ChannelImpl135 calls.
package com.android.splus.sdk.apiinterface;

public class RechargeBean {

    public void setServerId(Integer serverId) {
    }

    public void setServerName(String serverName) {
    }

    public void setRoleId(String roleId) {
    }

    public void setRoleName(String roleName) {
    }

    public void setRoleLevel(String roleLevel) {
    }

    public void setOutOrderid(String outOrderid) {
    }

    public void setProductId(String productId) {
    }

    public void setProductName(String productName) {
    }

    public void setMoney(float money) {
    }

    public void setPext(String pext) {
    }
}
