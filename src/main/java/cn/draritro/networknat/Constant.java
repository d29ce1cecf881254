/*
 * Holds the shared log tag and the test and production reporting endpoints.
 */
package cn.draritro.networknat;

/**
 * 常量
 */
public class Constant {
    public static final String TAG = "vision_net";
    public static final String httpTest = "http://stats-test.example/a.gif";//测试服
    public static final String http = "http://stats.example/t.gif";//正式服

}
