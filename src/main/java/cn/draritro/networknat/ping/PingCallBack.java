package cn.draritro.networknat.ping;

/**
 * 获取到结果的回调
 *
 */

public interface PingCallBack {

    /**
     * 任务完成 回调
     * @param pingResult 结果
     * @param status 大于等于0成功 < 0失败
     *               0 执行结束
     *               -1 域名解析错误
     */
    void onFinished(PingResult pingResult, int status);
}
