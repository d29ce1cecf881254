/*
 * Collects the per-hop results of one traceroute with its domain, target IP and address family,
 * and flattens them into a single text line. Traceroute fills nodeResults in hop order through the
 * list returned by getNodeResults, so the getter hands out the field's own list.
 */
package cn.draritro.networknat.traceroute;

import android.text.TextUtils;

import cn.draritro.jarvis.log.JLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: Traceroute结果实体类
 */
public class TracerouteResult {
    private String TAG = "vision_net";
    /**
     * traceroute指定的目标ip地址
     */
    private String targetIp;
    /**
     * targetIp是否是ipv4类型的ip地址
     */
    private boolean isIpv4;
    /**
     * Traceroute过程中的每个网络节点结果的集合
     */
    private List<TracerouteNodeResult> nodeResults;
    /**
     * traceroute的域名
     */
    private String domain;

    public TracerouteResult(String targetIp) {
        this.targetIp = targetIp;
        this.nodeResults = new ArrayList<TracerouteNodeResult>();
    }

    public String getTargetIp() {
        return targetIp;
    }

    public TracerouteResult setTargetIp(String targetIp) {
        this.targetIp = targetIp;
        return this;
    }

    public List<TracerouteNodeResult> getNodeResults() {
        return nodeResults;
    }

    public TracerouteResult setNodeResults(List<TracerouteNodeResult> nodeResults) {
        this.nodeResults = nodeResults;
        return this;
    }

    public boolean isIpv4() {
        return isIpv4;
    }

    public TracerouteResult setIsIpv4(boolean ipv4) {
        isIpv4 = ipv4;
        return this;
    }

    public String getDomain() {
        return domain;
    }

    public TracerouteResult setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public String convertTraceInfo() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < nodeResults.size(); i++) {
            TracerouteNodeResult result = nodeResults.get(i);
            int hop = result.getHop();
            double delay = result.getDelay();
            String routeIp = result.getRouteIp();
            // The delay is truncated, not rounded: 12.7 becomes "12".
            String avgDelay = "" + (int) delay;
            //超时我们就别要报文的平均时间了
            if (TextUtils.isEmpty(routeIp) || "*".equals(routeIp)) {
                //timeout
                avgDelay = routeIp = "*";
                // A timed-out hop puts "*" in all three delay fields and the word timeout in place
                // of the IP.
                routeIp = "timeout";
            }
            sb.append(hop).append("|")
                    .append(avgDelay).append("|")
                    .append(avgDelay).append("|")
                    .append(avgDelay).append("|")
                    .append(routeIp);

            if (i != nodeResults.size() - 1) {
                sb.append(":");
            }
        }
        JLog.i(this, TAG, "trace info: " + sb.toString());
        return sb.toString();
    }
}
