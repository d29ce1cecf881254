// Stand-in for the Zhuoyou (ZhuoYi) pay SDK, which can't be had here: the init listener ZyscChannel implements.
package com.zhuoyou.pay.sdk.listener;

public interface ZYInitListener {

    void iniSuccess();

    void iniFail(String msg);
}
