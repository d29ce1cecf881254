// Stand-in for the Zhangyue (iReader) game SDK, which can't be had here: only what ZhangyueChannel calls.
package com.zhangyue.iReader.account;

import android.app.Activity;

public class AccountHelper {

    private final String appId;
    private final IAccountProviderListener listener;

    public AccountHelper(Activity activity, String appId, IAccountProviderListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    /** 无界面, 直接以 appId 得出的账号授权 */
    public void getAccountWithDlg(Activity activity, boolean showDialog, String privateKey) {
        String uid = "zy" + (appId.hashCode() & 0x7fffffff);
        listener.onResult(true, uid, Integer.toHexString((uid + privateKey).hashCode()));
    }
}
