// Stand-in for the Downjoy (Dangle) game SDK, which can't be had here: only what DangleChannel calls.
package com.downjoy;

public class LoginInfo {
    private final String umid;

    public LoginInfo(String umid) {
        this.umid = umid;
    }

    public String getUmid() { return umid; }
    public String getUserName() { return "dl_" + umid; }
    public String getToken() { return "dlt-" + umid; }
}
