// Stand-in for Tencent's YSDK (QQ and WeChat login, Midas pay), which can't be had here: only what YsdkChannel calls.
package com.tencent.ysdk.module.pay;

/** ret 0 时看 payState (0 成功); 否则看 flag: 4001 用户取消, 4002 参数错误 */
public class PayRet {

    public int ret;
    public int flag;
    public String msg;
    public int platform;
    public int payChannel;
    public int payState;
    public int provideState;
    public int realSaveNum;
    public String extendInfo;
    public String ysdkExtInfo;

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", flag=" + flag + ", msg=" + msg + "}";
    }
}
