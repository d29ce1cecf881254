/*
 * Probes a single hop by running a one-packet ping whose TTL equals the hop number, then turns the
 * command output into a TracerouteNodeResult. The command runs through execCommand from
 * CommandTask. The output is read by getTraceIp, getPingIP and getPingAvgDelay, which are
 * inherited rather than defined here. call returns null when the command fails with an IO or
 * interrupt error.
 */
package cn.draritro.networknat.traceroute;

import android.text.TextUtils;

import cn.draritro.jarvis.log.JLog;
import cn.draritro.networknat.CommandTask;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Locale;

/**
 * 描述: Traceroute任务的子线程
 */
public class TracerouteTask extends CommandTask<TracerouteNodeResult> {

    private static final String TAG = "vision_net";
    private InetAddress address;
    /**
     * 当前结点跳数
     */
    private int hop;
    /**
     * 即将traceRoute的ip
     */
    private String targetIp;

    public TracerouteTask(InetAddress address, int hop) {
        this.address = address;
        this.hop = hop;
    }

    @Override
    protected void parseErrorInfo(String errorMessage) {
    }

    /**
     * 结果分三种情况
     * 1、返回ttl字段并解析遍历的Ip地址
     * 2、不返回ttl字段但是返回遍历的Ip地址
     * 3、结点超时
     *
     * @return 当前结点的结果, 执行命令失败时为null
     */
    @Override
    public TracerouteNodeResult call() throws Exception {
        TracerouteNodeResult result = null;
        targetIp = (address == null) ? "" : address.getHostAddress();
        String command = String.format(Locale.getDefault(), "ping -c 1  -t %d %s", hop, targetIp);
        try {
            long start = System.currentTimeMillis();
            String output = execCommand(command);
            long end = System.currentTimeMillis();
            long diff = end - start;
            JLog.i(this, TAG, "结束执行命令: " + command + "\t时间: " + end + "\t耗时:" + diff);
            JLog.i(this, TAG, "Traceroute结果" + hop + " : \n" + output);
            result = parsePingData(output, diff);
            JLog.i(this, TAG, "转换对象: " + result.toString());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析ping的信息
     *
     * @param output  ping的结果信息
     * @param diff    时长
     * @return ping的结果对象
     */
    private TracerouteNodeResult parsePingData(String output, long diff) {
        TracerouteNodeResult result = new TracerouteNodeResult(hop, targetIp);
        String traceIp = getTraceIp(output);
        String ip = getPingIP(output);
        double delay = getPingAvgDelay(output);

        // An IP from the trace field wins, and its delay is half the measured wall time, so 80 ms
        // gives 40.0. Otherwise the ping's own IP and average delay are used, and with neither the
        // node stays a timeout.
        if (!TextUtils.isEmpty(traceIp)) {
            result.setRouteIp(traceIp)
                    .setDelay(diff / 2f);
        } else if (!TextUtils.isEmpty(ip)) {
            result.setRouteIp(ip)
                    .setDelay(delay);
        } else {
            result.setDelay(0);
        }
        return result;
    }


}
