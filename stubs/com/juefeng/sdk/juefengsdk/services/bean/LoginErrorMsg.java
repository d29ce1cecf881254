// Stand-in for the Juefeng SDK's login-failure notice, which can't be had here: only what JuefengChannel reads (the stand-in never fails a login).
package com.juefeng.sdk.juefengsdk.services.bean;

public class LoginErrorMsg {

    private int code;
    private String errorMsg;

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
