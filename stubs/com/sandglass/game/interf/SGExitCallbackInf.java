// Stand-in for the Sandglass (Linyou) game SDK's exit listener, which can't be had here: only what SandglassSdkAdapter overrides.
package com.sandglass.game.interf;

public interface SGExitCallbackInf {
    void onNo3rdExiterProvide();

    void onExit();
}
