// Stand-in for the Xiaomi game center SDK, which can't be had here: the listener MiChannel hands to miLogin.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {

    void finishLoginProcess(int code, MiAccountInfo info);
}
