/*
 * Pings one host. It reduces an http/https URL to its host part, resolves the host through DNS,
 * runs one PingTask on a private pool and passes the PingResult to the callback with status 0. If
 * resolution fails, the callback instead gets a result marked dnsResolved=false with status -1.
 * Interrupts and task failures only print a stack trace and send no callback. The pool is shut
 * down in finally on every path.
 */
package cn.draritro.networknat.ping;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description 对单个域名执行PING
 */

public class Ping implements Runnable {

    private String domain;
    private PingCallBack callBack;
    private ExecutorService threadPool;

    public Ping(String domain, PingCallBack callBack) {
        this.domain = domain;
        this.callBack = callBack;
    }

    @Override
    public void run() {

        try {
            filterDomain();
            threadPool = Executors.newFixedThreadPool(3);
            InetAddress ipAddress = InetAddress.getByName(domain);
            List<PingTask> pingTasks = new ArrayList<>();
            pingTasks.add(new PingTask(ipAddress));
            // invokeAny blocks until the single task finishes; PingTask can return null when the
            // command fails, so the callback may receive null with status 0.
            PingResult result = threadPool.invokeAny(pingTasks);
            if(callBack != null) {
                callBack.onFinished(result, 0);
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
            PingResult pingResult = new PingResult().setDomain(domain).setDnsResolved(false);
            if(callBack != null) {
                callBack.onFinished(pingResult, -1);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } finally {
            if (threadPool != null && !threadPool.isShutdown()) {
                threadPool.shutdownNow();
            }
        }
    }

    private void filterDomain() {
        Pattern pattern = Pattern.compile("(?<=http[s]?://)[^/?#\\s]+");
        Matcher matcher = pattern.matcher(domain);
        if (matcher.find()) {
            domain = matcher.group();
        }
    }
}
