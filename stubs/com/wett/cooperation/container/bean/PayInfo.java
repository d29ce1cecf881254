// Stand-in for the TT game SDK (com.wett.cooperation), which can't be had here: only what TTChannel calls.
package com.wett.cooperation.container.bean;

public class PayInfo {

    private String roleId;
    private String roleName;
    private String body;
    private float cpFee;
    private String cpTradeNo;
    private int serverId;
    private String serverName;
    private String exInfo;
    private String subject;
    private String payMethod;
    private long chargeDate;
    private String ts;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCpFee(float cpFee) {
        this.cpFee = cpFee;
    }

    public void setCpTradeNo(String cpTradeNo) {
        this.cpTradeNo = cpTradeNo;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setChargeDate(long chargeDate) {
        this.chargeDate = chargeDate;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
