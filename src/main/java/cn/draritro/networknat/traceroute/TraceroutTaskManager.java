/*
 * Runs traceroutes for a capped set of domains on a shared three-thread pool, handing each domain
 * to its own Traceroute job that reports through the registered callback. Callers set the callback
 * and the domains first, then call startTask or traceSingle. Each job captures the callback when
 * it is built, so setting a callback later does not reach jobs already queued. stopTask shuts the
 * pool down and drops it, and the next submission builds a new one.
 */
package cn.draritro.networknat.traceroute;

import android.content.Context;
import android.text.TextUtils;

import cn.draritro.jarvis.log.JLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 描述: 获取traceroute结果
 */
public class TraceroutTaskManager {

    private static TraceroutTaskManager instance;

    /**
     * 最多同时处理的线程量
     */
    private final int MAX_THREAD_POOL_SIZE = 3;

    /**
     * 最多同时处理的域名量
     */
    private int MAX_DOMAIN_SIZE = 8;

    private TraceroutTaskManager() {

    }

    private String TAG = "vision_net";

    /**
     * Each call returns a new manager, so the pool, domains and callback belong to that instance
     * alone.
     */
    public static TraceroutTaskManager newInstance() {
        synchronized (TraceroutTaskManager.class) {
            return new TraceroutTaskManager();
        }
    }


    private ExecutorService threadPool;

    /**
     * 需要进行trace的域名
     */
    private List<String> domains = new ArrayList<String>();


    /**
     * 设置待分析trace的域名
     *
     * @param domains 待分析域名集
     */
    public void setDomains(List<String> domains) {
        // Clearing first means a null or empty argument leaves no domains, and startTask will then
        // throw.
        this.domains.clear();
        if (domains == null || domains.isEmpty()) {
            return;
        }
        //取前MAX_DOMAIN_SIZE个域名作分析
        if (domains.size() > MAX_DOMAIN_SIZE) {
            for (int i = 0; i < MAX_DOMAIN_SIZE; i++) {
                this.domains.add(domains.get(i));
            }
        } else {
            this.domains.addAll(domains);
        }
    }


    /**
     * 获取单机网络分析结果
     *
     * @param context      上下文
     */
    public void startTask(Context context) {
        if (domains == null || domains.size() == 0) {
            throw new IllegalArgumentException("尚未设置要分析的域名,请先调用setDomains()");
        }
        //开始执行
        for (String domain : domains) {
            Traceroute traceTask = new Traceroute(domain, callBack);
            // The pool is rebuilt lazily after stopTask, so a manager can be started again. With
            // three threads, a fourth domain waits in the pool queue until a trace finishes.
            if (threadPool == null || threadPool.isShutdown()) {
                createThreadPool();
            }
            threadPool.execute(traceTask);
        }
    }

    private void createThreadPool() {
        if (threadPool != null) {
            threadPool.shutdown();
        }
        threadPool = Executors.newFixedThreadPool(MAX_THREAD_POOL_SIZE);
    }

    /**
     * 对某个网站做traceroute
     *
     * @param context      上下文
     * @param domain       待分析的域名
     */
    public void traceSingle(Context context, String domain) {
        if (!TextUtils.isEmpty(domain)) {
            Traceroute traceTask = new Traceroute(domain, callBack);
            if (threadPool == null || threadPool.isShutdown()) {
                createThreadPool();
            }
            threadPool.execute(traceTask);
        } else {
            JLog.e(this, TAG, "需要trace的域名为空");
        }
    }


    private TracerouteCallBack callBack;

    /**
     * 设置traceroute回调
     */
    public void setTraceCallBack(TracerouteCallBack callBack) {
        this.callBack = callBack;
    }


    public void stopTask() {
        if (threadPool != null && !threadPool.isShutdown()) {
            // shutdown lets queued and running traces finish, and nulling the field makes the next
            // start create a fresh pool.
            threadPool.shutdown();
            threadPool = null;
        }
    }
}
