// Stand-in for the Huawei HMS game SDK, which can't be had here: the role HuaweiSdkChannel reports.
package com.huawei.hms.support.api.entity.game;

public class GamePlayerInfo {

    public String area;
    public String rank;
    public String role;
}
