package cn.draritro.networknat.traceroute;

/**
 * 描述: TracerouteCallBack
 */
public interface TracerouteCallBack {
    /**
     * traceroute执行完毕
     *
     * @param result        结果
     * @param resultCodeRet 错误码 -1:失败 0:成功
     */
    void onFinished(TracerouteResult result, int resultCodeRet);
}
