// Stand-in for the YouLong (ylwl) super SDK, which can't be had here: only what YlSuperChannel calls.
package com.ylwl.supersdk.model.params;

/** The order; the stand-in SDK never charges it. */
public class PayParams {

    public void setUsername(String username) {
    }

    public void setAmount(int amount) {
    }

    public void setOrderid(String orderid) {
    }

    public void setRolename(String rolename) {
    }

    public void setProductname(String productname) {
    }

    public void setGameserver(String gameserver) {
    }

    public void setExtra(String extra) {
    }
}
