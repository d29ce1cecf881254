// Stand-in for the Meizu game SDK, which can't be had here: the order MeizuChannel fills; no payment reads it here.
package com.meizu.gamesdk.model.model;

import android.os.Bundle;

public class MzBuyInfo {

    public static MzBuyInfo fromBundle(Bundle bundle) {
        return new MzBuyInfo();
    }

    public Bundle toBundle() {
        return new Bundle();
    }

    public MzBuyInfo setBuyCount(int buyCount) {
        return this;
    }

    public MzBuyInfo setCpUserInfo(String cpUserInfo) {
        return this;
    }

    public MzBuyInfo setOrderAmount(String orderAmount) {
        return this;
    }

    public MzBuyInfo setOrderId(String orderId) {
        return this;
    }

    public MzBuyInfo setPerPrice(String perPrice) {
        return this;
    }

    public MzBuyInfo setProductBody(String productBody) {
        return this;
    }

    public MzBuyInfo setProductId(String productId) {
        return this;
    }

    public MzBuyInfo setProductSubject(String productSubject) {
        return this;
    }

    public MzBuyInfo setProductUnit(String productUnit) {
        return this;
    }

    public MzBuyInfo setSign(String sign) {
        return this;
    }

    public MzBuyInfo setSignType(String signType) {
        return this;
    }

    public MzBuyInfo setCreateTime(long createTime) {
        return this;
    }

    public MzBuyInfo setAppid(String appId) {
        return this;
    }

    public MzBuyInfo setUserUid(String uid) {
        return this;
    }

    public MzBuyInfo setPayType(int payType) {
        return this;
    }
}
