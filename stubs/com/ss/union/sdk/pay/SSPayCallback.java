// Stand-in for the Douyin (ByteDance union) game SDK, which can't be had here: only what DouyinChannel calls.
package com.ss.union.sdk.pay;

/** code: 0 支付成功, 其他为失败或取消 */
public interface SSPayCallback {

    void onPayResult(int code, String message);
}
