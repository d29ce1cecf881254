// Stand-in for Tencent's YSDK (QQ and WeChat login, Midas pay), which can't be had here: only what YsdkChannel calls.
package com.tencent.ysdk.module.user;

/** flag 0 且 ret 0 为登录成功; platform 1 为 QQ, 2 为微信 */
public class UserLoginRet {

    public int flag;
    public int ret;
    public int platform;
    public String open_id;
    public String pf;
    public String pf_key;
    private final String accessToken;
    private final String payToken;

    public UserLoginRet(int platform, String openId, String pf, String pfKey, String accessToken, String payToken) {
        this.platform = platform;
        this.open_id = openId;
        this.pf = pf;
        this.pf_key = pfKey;
        this.accessToken = accessToken;
        this.payToken = payToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getPayToken() {
        return payToken;
    }

    @Override
    public String toString() {
        return "UserLoginRet{flag=" + flag + ", platform=" + platform + ", open_id=" + open_id + "}";
    }
}
