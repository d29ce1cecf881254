/*
 * Holds one fixed string constant, the URL that reports are sent to.
 */
package cn.draritro.data;

/**
 * 服务端上报地址
 */
public class Constant {

    public static final String HOST = "http://tracker.example/a.gif";
}
