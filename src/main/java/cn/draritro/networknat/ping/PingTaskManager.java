/*
 * Runs Ping jobs for up to eight domains on a pool of three threads. setDomains must be called
 * before startTask: it replaces the pool, letting the old pool finish its queued work, and copies
 * at most MAX_DOMAIN_SIZE domains. startTask queues one Ping per domain, each sharing the current
 * callback. stopTask shuts down and drops the pool, so a later startTask with no new setDomains
 * queues nothing.
 */
package cn.draritro.networknat.ping;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PingTaskManager {

    private List<String> domains = new ArrayList<>();
    private static PingTaskManager instance = null;

    private final int MAX_THREAD_POOL_SIZE = 3;
    private int MAX_DOMAIN_SIZE = 8;
    private ExecutorService threadPool;
    private PingCallBack callBack;
    private String TAG = "vision_net";
    private static final double LIMIT_TRACE_DELAY = 460;//延时阈值


    /**
     * Returns a new manager on every call; each has its own pool, domains and callback.
     */
    public static PingTaskManager newInstance() {
        synchronized (PingTaskManager.class) {
            return new PingTaskManager();
        }
    }

    private PingTaskManager() {
    }

    /**
     * 设置启动的域名
     * @param domains 域名
     */
    public void setDomains(List<String> domains){
        if(threadPool!=null){
            threadPool.shutdown();
        }
        threadPool = Executors.newFixedThreadPool(MAX_THREAD_POOL_SIZE);

        this.domains.clear();
        if (domains != null && !domains.isEmpty()){
            // With ten domains, only the first eight are kept and the rest are dropped.
            if (domains.size() > MAX_DOMAIN_SIZE){
                for (int i=0; i<MAX_DOMAIN_SIZE;i++){
                    this.domains.add(domains.get(i));
                }
            }else{
                this.domains.addAll(domains);
            }
        }
    }

    /**
     * 启动任务
     * @param context 上下文
     */
    public void startTask(Context context){
        if (this.domains == null || this.domains.size() == 0){
            throw new IllegalArgumentException("尚未设置要分析的域名,请先调用setDomains()");
        }

        for (String domain : this.domains){
            // The callback is read when the job is queued, so a later setPingCallBack does not
            // affect Ping jobs already submitted.
            Ping ping = new Ping(domain, callBack);
            if(threadPool != null && !threadPool.isShutdown()) {
                threadPool.execute(ping);
            }

        }
    }

    public void stopTask(){
        if(threadPool != null && !threadPool.isShutdown()) {
            // shutdown lets pings that are already queued still run; nulling the field makes
            // startTask skip queuing until setDomains creates a new pool.
            threadPool.shutdown();
            threadPool = null;
        }
    }

    public void setPingCallBack(PingCallBack pingCallBack) {
        this.callBack = pingCallBack;
    }
}
