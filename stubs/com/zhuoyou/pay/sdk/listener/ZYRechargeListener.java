// Stand-in for the Zhuoyou (ZhuoYi) pay SDK, which can't be had here: the payment listener ZyscChannel implements.
package com.zhuoyou.pay.sdk.listener;

import com.zhuoyou.pay.sdk.entity.PayParams;

public interface ZYRechargeListener {

    void success(PayParams params, String msg);

    void fail(PayParams params, String msg);
}
