// Stand-in for the Muzhiwan game SDK, which can't be had here: only what MuzhiwanChannelImpl calls.
package com.muzhiwan.sdk.core.callback;

import com.muzhiwan.sdk.service.MzwOrder;

public interface MzwPayCallback {

    void onResult(int code, MzwOrder order);
}
