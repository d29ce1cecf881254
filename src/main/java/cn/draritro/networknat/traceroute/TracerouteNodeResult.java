/*
 * Holds one hop of a traceroute and derives its success and final-hop flags from the IP that
 * answered. A new node starts as a timeout: route "*", delay 0, failed and not final. setRouteIp
 * is the one setter that updates all three of those fields together, while the other setters chain
 * by returning this.
 */
package cn.draritro.networknat.traceroute;

import android.text.TextUtils;

/**
 * 描述: Traceroute单个结点的分析结果实体类
 */
public class TracerouteNodeResult {

    /**
     * 第几跳
     */
    private int hop;
    /**
     * 单个结点的ip or "*"(超时)
     */
    private String routeIp;
    /**
     * 目标ip
     */
    private String targetIp;
    /**
     * 是否为最后一跳
     */
    private boolean isFinalRoute;
    /**
     * 路由时长
     */
    private double delay;
    /**
     * 是否成功获取ip(trace成功还是失败)
     */
    private String status;

    public TracerouteNodeResult(int hop, String targetIp) {
        this.hop = hop;
        this.targetIp = targetIp;
        this.isFinalRoute = false;
        this.routeIp = "*";
        this.delay = 0;
        this.status = TraceStatus.STATUS_FAILED;
    }

    public int getHop() {
        return hop;
    }

    public TracerouteNodeResult setHop(int hop) {
        this.hop = hop;
        return this;
    }

    public String getRouteIp() {
        return routeIp;
    }

    /**
     * 设置路由ip并对是否为最后一跳的标识进行设置
     *
     * @param routeIp ip
     * @return this
     */
    public TracerouteNodeResult setRouteIp(String routeIp) {
        this.routeIp = TextUtils.isEmpty(routeIp) ? "*" : routeIp;
        this.isFinalRoute = this.targetIp.equals(routeIp);
        this.status = TextUtils.isEmpty(routeIp) ? TraceStatus.STATUS_FAILED : TraceStatus.STATUS_SUCCESS;
        return this;
    }

    public String getTargetIp() {
        return targetIp;
    }

    public TracerouteNodeResult setTargetIp(String targetIp) {
        this.targetIp = targetIp;
        return this;
    }

    public boolean isFinalRoute() {
        return isFinalRoute;
    }

    public TracerouteNodeResult setIsFinalRoute(boolean finalRoute) {
        isFinalRoute = finalRoute;
        return this;
    }

    public double getDelay() {
        return delay;
    }

    public TracerouteNodeResult setDelay(double delay) {
        this.delay = delay;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public TracerouteNodeResult setStatus(String status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        return "TracerouteNodeResult{" +
                "hop=" + hop +
                ", routeIp='" + routeIp + '\'' +
                ", targetIp='" + targetIp + '\'' +
                ", isFinalRoute=" + isFinalRoute +
                ", delay=" + delay +
                ", status=" + status +
                '}';
    }
}
