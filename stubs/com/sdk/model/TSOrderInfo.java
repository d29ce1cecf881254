// Stand-in for the Mushao (Squirrel) SDK, which can't be had here: only what MushaoChannelImpl calls.
package com.sdk.model;

/** The order; the stand-in SDK never charges it. */
public class TSOrderInfo {

    private String cpOrderNo;

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public void setCpOrderNo(String cpOrderNo) {
        this.cpOrderNo = cpOrderNo;
    }

    public void setOrderTitle(String orderTitle) {
    }

    public void setOrderRemark(String orderRemark) {
    }

    public void setItemCode(String itemCode) {
    }

    public void setItemName(String itemName) {
    }

    public void setItemDesc(String itemDesc) {
    }

    public void setUnitPrice(int unitPrice) {
    }

    public void setAmount(int amount) {
    }

    public void setTotalPrice(int totalPrice) {
    }

    public void setAreaCode(String areaCode) {
    }

    public void setAreaName(String areaName) {
    }

    public void setRoleCode(String roleCode) {
    }

    public void setRoleName(String roleName) {
    }

    public void setCallBackData(String callBackData) {
    }
}
