// Stand-in for Tencent's Unipay (Midas) pay plug-in, which can't be had here: only what YybChannel calls.
package com.tencent.unipay.plugsdk;

import android.os.RemoteException;

/** resultCode 0 为支付成功, 其他为未付款 */
public interface IUnipayServiceCallBack {

    void UnipayNeedLogin() throws RemoteException;

    void UnipayCallBack(int resultCode, int payChannel, int payState, int providerState, int saveNum, String resultMsg,
            String extendInfo) throws RemoteException;

    abstract class Stub implements IUnipayServiceCallBack {
    }
}
