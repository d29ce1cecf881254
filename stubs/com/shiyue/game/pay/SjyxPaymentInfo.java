// Stand-in for the Shiyue (Syyx) game SDK, which can't be had here: only what ShiyueChannel calls.
package com.shiyue.game.pay;

public class SjyxPaymentInfo {

    private String extraInfo;
    private String serverId;
    private String amount;
    private String subject;
    private String notifyUrl;
    private String productId;
    private String roleid;
    private String accountId;

    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public void setAmount(String amount) { this.amount = amount; }

    public void setSubject(String subject) { this.subject = subject; }

    public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }

    public void setProductId(String productId) { this.productId = productId; }

    public void setRoleid(String roleid) { this.roleid = roleid; }

    public void setAccountId(String accountId) { this.accountId = accountId; }
}
