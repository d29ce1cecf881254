/*
 * Traces one host by probing hops 1 to 25 in parallel and reporting the ordered hops through the
 * callback. run strips a URL down to its host, resolves it, submits one TracerouteTask per hop to
 * a private ten-thread pool and waits for all of them. It then copies node results in hop order up
 * to the first hop that reached the target and reports code 0. If an exception is thrown, it
 * reports code -1 with an empty target IP instead. The pool is shut down in the finally block on
 * every exit.
 */
package cn.draritro.networknat.traceroute;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述: Traceroute
 */
public class Traceroute implements Runnable {
    private String domain;
    private String TAG = "vision_net";
    private InetAddress address;
    private TracerouteCallBack callBack;
    private ExecutorService threadPool;

    public Traceroute(String domain, TracerouteCallBack callBack) {
        this.domain = domain;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            //开启10条线程Traceroute
            threadPool = Executors.newFixedThreadPool(10);
            filterDomain();
            address = InetAddress.getByName(domain);
            List<TracerouteTask> callables = new ArrayList<TracerouteTask>();
            for (int i = 1; i <= 25; i++) {
                callables.add(new TracerouteTask(address, i));
            }
            // invokeAll blocks until every hop has finished, so the futures are all complete and
            // get() below does not wait.
            List<Future<TracerouteNodeResult>> futures = threadPool.invokeAll(callables);

            if (futures == null) {
                if (callBack != null) {
                    callBack.onFinished(null, -1);
                }
                return;
            }
            TracerouteResult result = new TracerouteResult(address.getHostAddress());
            if (address != null) {
                result.setIsIpv4(address instanceof Inet4Address);
            }
            result.setDomain(domain);
            for (int i = 0; i < futures.size(); i++) {
                Future<TracerouteNodeResult> future = futures.get(i);
                if (future == null) {
                    continue;
                }
                TracerouteNodeResult nodeResult = future.get();
                result.getNodeResults().add(nodeResult);
                // Hops after the first one that answered from the target IP are dropped; if none
                // matches, all 25 are kept.
                if (nodeResult.isFinalRoute()) {
                    break;
                }
            }
            //结束Traceroute,回调给上层
            if (callBack != null) {
                callBack.onFinished(result, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                TracerouteResult result = new TracerouteResult("");
                result.setDomain(domain);
                callBack.onFinished(result, -1);
            }
        } finally {
            if (threadPool != null && !threadPool.isShutdown()) {
                threadPool.shutdown();
            }
        }
    }

    /**
     * 过滤域名
     * 假设有一个域名这样: http://www.baidu.com
     * 我们要得到的是www.baidu.com
     */
    private void filterDomain() {
        Pattern pattern = Pattern.compile("(?<=http[s]?://)[^/?#\\s]+");
        Matcher matcher = pattern.matcher(domain);
        if (matcher.find()) {
            domain = matcher.group();
        }
    }
}
