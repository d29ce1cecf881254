// Stand-in for the Baidu CPS (promotion tracking) SDK, which can't be had here: the CPS app id and key.
package com.baidu.fy.cps;

public class BDCpsSettings {

    public void setAppId(String appId) {
    }

    public void setAppKey(String appKey) {
    }
}
