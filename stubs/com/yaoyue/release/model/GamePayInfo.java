// Stand-in for the Yaoyue release SDK's payment information, which can't be had here: only what YyReleaseChannel sets.
package com.yaoyue.release.model;

public class GamePayInfo {

    public void setMoney(String money) {
    }

    public void setCpOrderId(String cpOrderId) {
    }

    public void setExtInfo(String extInfo) {
    }

    public void setNotifyUrl(String notifyUrl) {
    }

    public void setProductId(String productId) {
    }

    public void setProductCount(int productCount) {
    }

    public void setProductName(String productName) {
    }

    public void setSign(String sign) {
    }
}
