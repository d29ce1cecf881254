// Stand-in for the Baidu game centre's AIDL service interface, which can't be had here (no game centre on this host): the service's result callback.
package com.baidu.platformsdk.aidl;

import android.os.RemoteException;

public interface IServiceResponse {

    void onResponse(int resultCode, String resultDesc, String extraData) throws RemoteException;

    abstract class Stub implements IServiceResponse {
    }
}
