// Stand-in for the Meizu game SDK, which can't be had here: the listener MeizuChannel hands to payOnline.
package com.meizu.gamesdk.model.callback;

import android.os.Bundle;

public interface MzPayListener {

    void onPayResult(int code, Bundle orderInfo, String msg);
}
