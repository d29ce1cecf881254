// Stand-in for the 37wan (SQwan) game SDK, which can't be had here: the result listener Channel37Impl implements.
package com.sqwan.msdk.api;

import android.os.Bundle;

public interface SQResultListener {

    void onSuccess(Bundle bundle);

    void onFailture(int code, String msg);
}
