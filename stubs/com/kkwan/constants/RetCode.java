// Stand-in for the Kuyou (kkwan) game SDK, which can't be had here: only what KuyouChannel calls.
package com.kkwan.constants;

public enum RetCode {
    INIT_SUCCESS, INIT_FAIL,
    LOGIN_SUCCESS, LOGIN_CANCEL, LOGIN_FAIL, LOGOUT_SUCCESS,
    MOBILE_REG_SUCCESS, CREATEROLE_SUCCESS,
    PAY_SUCCESS, PAY_FAIL, PAY_CANCEL
}
