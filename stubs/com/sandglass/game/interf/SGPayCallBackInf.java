// Stand-in for the Sandglass (Linyou) game SDK's payment listener, which can't be had here: only what SandglassSdkAdapter overrides.
package com.sandglass.game.interf;

import com.sandglass.game.model.SGResult;

public interface SGPayCallBackInf {
    void onPay(SGResult result);
}
