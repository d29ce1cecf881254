// Stand-in for the Baidu game centre's AIDL service interface, which can't be had here (no game centre on this host): the order handed to the service.
package com.baidu.platformsdk.aidl;

public class OrderInfo {

    public void setCooperatorOrderSerial(String cooperatorOrderSerial) {
    }

    public void setProductName(String productName) {
    }

    public void setTotalPriceCent(long totalPriceCent) {
    }

    public void setRatio(int ratio) {
    }

    public void setExtInfo(String extInfo) {
    }

    public void setCpUid(String cpUid) {
    }
}
