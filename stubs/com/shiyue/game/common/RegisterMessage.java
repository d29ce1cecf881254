// Stand-in for the Shiyue (Syyx) game SDK, which can't be had here: only what ShiyueChannel calls.
package com.shiyue.game.common;

/** 注册结果: 此处不注册, 没有这个结果 */
public class RegisterMessage {

    private String result;
    private String registerMethod;

    public String getResult() {
        return result;
    }

    public String getRegisterMethod() {
        return registerMethod;
    }
}
