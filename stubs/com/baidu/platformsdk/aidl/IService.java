// Stand-in for the Baidu game centre's AIDL service interface, which can't be had here (no game centre on this host): the service's calls, each declaring RemoteException as the copy catches it.
package com.baidu.platformsdk.aidl;

import android.os.IBinder;
import android.os.RemoteException;

public interface IService {

    abstract class Stub {
        /** No game centre service is bound here. */
        public static IService asInterface(IBinder binder) {
            return null;
        }
    }

    void init(GameSetting setting, IServiceResponse response) throws RemoteException;

    String getLoginAccessToken() throws RemoteException;

    String getLoginUid() throws RemoteException;

    boolean isLogined() throws RemoteException;

    void logout() throws RemoteException;

    BDPlatformUserAidl getLoginUser() throws RemoteException;

    void pay(OrderInfo orderInfo, String debugCallbackUrl, IServiceResponse response) throws RemoteException;

    void startDownloadGame(String packageName, String gameName, String gameId, String size, String downloadUrl,
            String gameIconUrl) throws RemoteException;

    void modifyPassword() throws RemoteException;

    boolean hasBindPhoneNum() throws RemoteException;

    void enterRechargeHistory() throws RemoteException;

    void changeBindPhoneNum() throws RemoteException;

    void bindPhoneNum() throws RemoteException;

    void queryLoginUserAuthenticateState(IServiceResponse response) throws RemoteException;

    void onTag(String eventId, String json) throws RemoteException;
}
