/*
 * Result codes for network calls, numbered 200 to 203: success, HTTP failure, cancellation by the
 * caller, and exception.
 */
package cn.draritro.hawkeye;

public class ErrorCode {
    public static final int NET_SUCCESS_CODE = 200;     //访问成功
    public static final int NET_FAILURE_CODE = 201;     //访问失败（http请求错误）
    public static final int NET_CANCEL_CODE = 202;      //主动取消
    public static final int NET_EXCEPTION_CODE = 203;   //访问异常
}
