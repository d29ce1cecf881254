// Stand-in for the Baidu game SDK (duoku), which can't be had here: the old duoku app id and key set through BDGameSDK.oldDKSdkSetting.
package com.baidu.gamesdk.impl;

public class Constant {

    public static String oldDKAppid;
    public static String oldDKAppkey;
}
