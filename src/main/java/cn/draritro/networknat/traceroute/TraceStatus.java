package cn.draritro.networknat.traceroute;

/**
 * 描述: trace状态
 */
public class TraceStatus {
    /**
     * trace成功
     */
    public static final String STATUS_SUCCESS = "STATUS_SUCCESSFUL";
    /**
     * trace失败
     */
    public static final String STATUS_FAILED = "STATUS_FAILED";
}
