// Stand-in for the YW game SDK bridge, which can't be had here: only what YwGameChannel calls.
package com.yw.game.bridge;

/** result: 1 充值成功, 其他为未完成 */
public interface YWGameOnlineChargeCallback {

    void rechargeCallBack(int result);
}
