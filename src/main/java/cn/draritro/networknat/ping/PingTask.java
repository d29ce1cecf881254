/*
 * Task run through CommandTask that sends four echo requests to one resolved address, using ping6
 * for IPv6 and ping otherwise. It then turns the command output into a PingResult with the
 * inherited delay and loss parsers. The result records the address in the IPv4 or IPv6 field
 * according to its address type. It returns null when the command is interrupted or fails with an
 * I/O error.
 */
package cn.draritro.networknat.ping;

import cn.draritro.jarvis.log.JLog;
import cn.draritro.networknat.CommandTask;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * @Description 单个PING任务
 */
public class PingTask extends CommandTask<PingResult> {

    private final static String TAG = "vision_net";
    private InetAddress address;

    public PingTask(InetAddress address) {
        this.address = address;
    }

    /**
     * 解析PING 输出为 PingResult
     * @param pingResult PING命令输出
     * @return 解析结果
     */
    private PingResult parsePingData( String pingResult){
        PingResult result = new PingResult();
        String ipAddress = address.getHostAddress();
        double max = getPingMaxDelay(pingResult);
        double min = getPingMinDelay(pingResult);
        double avg = getPingAvgDelay(pingResult);
        int loss = getLossPercent(pingResult);

        if (address instanceof Inet4Address){
            result.setIsIpv4(true).setIpv4(ipAddress);
        }else if (address instanceof Inet6Address){
            result.setIsIpv4(false).setIpv6(ipAddress);
        }
        // For an address made by getByName, getHostName returns the name it was resolved from, so
        // the domain field carries the filtered host.
        result.setMaxDelay(max).setMinDelay(min).setAvgDelay(avg).setLossPercent(loss).setDomain(address.getHostName());
        return result;
    }

    /**
     * 解析错误信息，此处不做处理
     *
     * @param error 错误信息
     */
    @Override
    protected void parseErrorInfo(String error) {

    }

    @Override
    public PingResult call() throws Exception {
        PingResult result = null;
        String ipAddress = address==null ? "" : address.getHostAddress();
        String command;
        // The address class decides the command, so IPv6 targets use the separate ping6 binary.
        if ( address instanceof  Inet6Address){
            command = String.format("ping6 -c 4  %s", ipAddress);
        }else {
            command = String.format("ping -c 4  %s", ipAddress);
        }

        JLog.i(this, TAG, "开始执行PING命令: " +command);
        try {
            String pingResult= null;
            pingResult = execCommand(command);
            JLog.i(this, TAG, "ping"+ address.getHostAddress()+ " 结果: " +"\n" + pingResult);
            result = parsePingData(pingResult);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;

    }
}
