// Stand-in for the LB SDK, which can't be had here: only what LbSdkAdapter calls.
package com.lb.sdk.bean;

public class Response {

    private final int code;
    private final String msg;

    public Response(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
