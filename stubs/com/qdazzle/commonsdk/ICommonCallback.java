// Stand-in for the QuXuan (qdazzle) common SDK's listener, which can't be had here: only what QuXuanCommonSdkImpl implements.
package com.qdazzle.commonsdk;

import android.os.Bundle;

public interface ICommonCallback {
    void commonCallFunc(int status, int payCode, String phoneStatus, Bundle bundle);
}
