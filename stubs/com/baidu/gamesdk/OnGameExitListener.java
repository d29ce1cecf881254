// Stand-in for the Baidu game SDK (duoku), which can't be had here: the exit listener BaiduSdkChannel hands to BDGameSDK.gameExit.
package com.baidu.gamesdk;

public interface OnGameExitListener {

    void onGameExit();
}
