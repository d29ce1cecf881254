// Stand-in for the QuXuan (qdazzle) common SDK's payment data, which can't be had here: only what QuXuanCommonSdkImpl sets.
package com.qdazzle.commonsdk;

public class PayData {
    public int price;
    public int amount;
    public String roleId;
    public String roleName;
    public String userId;
    public String userName;
    public String serverId;
    public String serverName;
    public String moneyName;
    public int exchange;
    public String desc;
    public String order;
    public String extra;
}
