// Stand-in for the Sandglass (Linyou) game SDK's result listener, which can't be had here: only what SandglassSdkAdapter overrides.
package com.sandglass.game.interf;

import android.os.Bundle;

import com.sandglass.game.model.SGResult;

public interface SGCommonResult {
    void onComplete(SGResult result, Bundle params);
}
