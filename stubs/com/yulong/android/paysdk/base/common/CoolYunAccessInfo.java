// Stand-in for the Coolpad pay SDK, which can't be had here: the payer's account; no payment reads it here.
package com.yulong.android.paysdk.base.common;

public class CoolYunAccessInfo {

    public void setAccessToken(String accessToken) {
    }

    public void setOpenId(String openId) {
    }
}
