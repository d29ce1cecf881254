// Stand-in for the Baidu CPS (promotion tracking) SDK, which can't be had here: the account reported at login.
package com.baidu.fy.cps;

public class AccountInfo {

    public void setAccountId(String accountId) {
    }
}
