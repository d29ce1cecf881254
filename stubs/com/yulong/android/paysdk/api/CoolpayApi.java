// Stand-in for the Coolpad pay SDK, which can't be had here: no payment is made here.
package com.yulong.android.paysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.yulong.android.paysdk.base.IPayResult;
import com.yulong.android.paysdk.base.common.CoolPayResult;
import com.yulong.android.paysdk.base.common.CoolYunAccessInfo;
import com.yulong.android.paysdk.base.common.PayInfo;

public class CoolpayApi {

    public static CoolpayApi createCoolpayApi(Activity activity, String appId) {
        return new CoolpayApi();
    }

    /** The player cancels. */
    public void startPay(Activity activity, PayInfo payInfo, CoolYunAccessInfo accessInfo, IPayResult result,
            int payMode, int requestCode) {
        result.onResult(new CoolPayResult(-1));
    }

    public void onPayResult(int requestCode, int resultCode, Intent data) {
    }
}
