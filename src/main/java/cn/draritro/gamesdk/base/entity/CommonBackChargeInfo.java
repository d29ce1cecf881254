/*
 * Carries the outcome of a payment as a status code plus a description, and renders both as a JSON
 * string.
 */
package cn.draritro.gamesdk.base.entity;

/**
 * 渠道回调充值信息
 */
public class CommonBackChargeInfo {
    public static final int status_success = 0;
    public static final int status_fail = -1;
    /**
     * 当渠道返回小于充值所有数据的时候，状态码表示错误
     */
    public static final int status_error = -2;

    public static final String success = "充值流程完成";
    public static final String fail = "充值流程未完成";
    
    public int statusCode;
    public String desc;

    public String toJson(){
    	// Built by string concatenation with statusCode quoted, so statusCode -1 and desc "ok"
    	// give {  "statusCode":  "-1", "desc":"ok"}.
    	return "{" +
                "  \"statusCode\":  \"" + statusCode + "\", " +
                "\"desc\":\"" + desc + "\"" +
                '}';
    }
   
}
