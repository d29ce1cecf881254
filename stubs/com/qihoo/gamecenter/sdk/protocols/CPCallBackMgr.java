// Stand-in for the 360 (Qihoo) game SDK, which can't be had here: the SDK's event listener (2091 = init done, 258 = account switched).
package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

public class CPCallBackMgr {

    public interface MatrixCallBack {
        void execute(Context context, int callbackFlag, String callbackStatus);
    }
}
