// Stand-in for the Kaopu super SDK, which can't be had here: only what KaopuChannel calls.
package com.kaopu.supersdk.model.params;

/** The order; the stand-in SDK never charges it. */
public class PayParams {

    public void setAmount(int amount) {
    }

    public void setGamename(String gamename) {
    }

    public void setGameserver(String gameserver) {
    }

    public void setRolename(String rolename) {
    }

    public void setOrderid(String orderid) {
    }

    public void setRoleId(String roleId) {
    }

    public void setGameServerid(String gameServerid) {
    }

    public void setGoodsId(String goodsId) {
    }

    public void setGoodsCount(int goodsCount) {
    }

    public void setCustomPrice(boolean customPrice) {
    }

    public void setCustomText(String customText) {
    }
}
