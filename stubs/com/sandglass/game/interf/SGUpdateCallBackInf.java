// Stand-in for the Sandglass (Linyou) game SDK's update listener, which can't be had here: only what SandglassSdkAdapter overrides.
package com.sandglass.game.interf;

import com.sandglass.game.model.UpdateInfo;

public interface SGUpdateCallBackInf {
    void onResult(UpdateInfo result);
}
