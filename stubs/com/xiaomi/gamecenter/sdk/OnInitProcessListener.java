// Stand-in for the Xiaomi game center SDK, which can't be had here: the listener MiChannel hands to Init.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {

    void finishInitProcess(List<String> loginMethods, int gameConfig);

    void onMiSplashEnd();
}
