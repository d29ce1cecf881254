// Stand-in for Tencent's Unipay (Midas) pay plug-in, which can't be had here: only what YybChannel calls.
package com.tencent.unipay.plugsdk;

import android.content.Context;
import android.os.RemoteException;

public class UnipayPlugAPI {

    private IUnipayServiceCallBack callBack;

    public UnipayPlugAPI(Context context) {
    }

    public void setCallBack(IUnipayServiceCallBack callBack) {
        this.callBack = callBack;
    }

    public void setNumVisible(boolean visible) {
    }

    public void setOfferId(String offerId) {
    }

    public void setEnv(String env) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void bindUnipayService() {
    }

    public void unbindUnipayService() {
    }

    /** 此处无法付款: 以用户取消回调 */
    public void SaveGameCoinsWithNum(String openId, String openKey, String sessionId, String sessionType, String zoneId,
            String pf, String pfKey, String acctType, String saveValue, boolean isCanChange, byte[] resData)
            throws RemoteException {
        callBack.UnipayCallBack(2, 0, -1, -1, 0, "user cancel", "");
    }

    /** 此处无法付款: 以用户取消回调 */
    public void SaveGameCoinsWithoutNum(String openId, String openKey, String sessionId, String sessionType,
            String zoneId, String pf, String pfKey, String acctType, byte[] resData) throws RemoteException {
        callBack.UnipayCallBack(2, 0, -1, -1, 0, "user cancel", "");
    }
}
