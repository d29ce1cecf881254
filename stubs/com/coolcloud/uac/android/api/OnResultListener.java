// Stand-in for the Coolpad cloud account SDK, which can't be had here: the listener CoolpadChannel hands to login.
package com.coolcloud.uac.android.api;

import android.os.Bundle;

public interface OnResultListener {

    void onResult(Bundle result);

    void onError(ErrInfo errInfo);

    void onCancel();
}
