// Stand-in for the Nox (YeShen emulator) game SDK, which can't be had here: only what NoxChannel calls.
package com.bignox.sdk.export.entity;

public class KSConsumeEntity {

    private String goodsTitle;
    private String goodsOrderId;
    private String goodsDesc;
    private String privateInfo;
    private int orderCoin;
    private String notifyUrl;

    public void setGoodsTitle(String goodsTitle) { this.goodsTitle = goodsTitle; }

    public void setGoodsOrderId(String goodsOrderId) { this.goodsOrderId = goodsOrderId; }

    public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }

    public void setPrivateInfo(String privateInfo) { this.privateInfo = privateInfo; }

    public void setOrderCoin(int orderCoin) { this.orderCoin = orderCoin; }

    public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }
}
