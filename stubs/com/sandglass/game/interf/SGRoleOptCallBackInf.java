// Stand-in for the Sandglass (Linyou) game SDK's role listener, which can't be had here: only what SandglassSdkAdapter overrides.
package com.sandglass.game.interf;

import com.sandglass.game.model.SGResult;

public interface SGRoleOptCallBackInf {
    void onUpgrade(SGResult result);

    void onCreate(SGResult result);
}
