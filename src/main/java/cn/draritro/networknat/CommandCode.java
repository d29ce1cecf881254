package cn.draritro.networknat;

/**
 * 指令执行结果返回码
 */
public class CommandCode {
    //成功
    public static final int SUCCESS = 0;

    //失败
    public static final int FAILED = -1;

}
