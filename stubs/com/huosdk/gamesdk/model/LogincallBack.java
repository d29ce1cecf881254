// Stand-in for the Huo (99you) game SDK, which can't be had here: only what HuoSdkChannel calls.
package com.huosdk.gamesdk.model;

public class LogincallBack {

    public String uid;
    public String mem_id;
    public String user_token;
    public AuthInfo authInfo = new AuthInfo();

    /** 实名信息: 此处的账号没有实名资料 */
    public static class AuthInfo {
        public String idNumber = "";
        public String realname = "";
        public String birthday = "";
    }
}
