// Stand-in for the Traceless (99you) game SDK, which can't be had here: only what TracelessChannel calls.
package com.traceless.gamesdk.bean;

public class PayData {

    private String uid;
    private String cporder;
    private String amount;
    private String item_id;
    private String item_name;
    private String sid;
    private String extra;
    private String role_id;

    public void setUid(String uid) { this.uid = uid; }

    public void setCporder(String cporder) { this.cporder = cporder; }

    public void setAmount(String amount) { this.amount = amount; }

    public void setItem_id(String item_id) { this.item_id = item_id; }

    public void setItem_name(String item_name) { this.item_name = item_name; }

    public void setSid(String sid) { this.sid = sid; }

    public void setExtra(String extra) { this.extra = extra; }

    public void setRole_id(String role_id) { this.role_id = role_id; }
}
