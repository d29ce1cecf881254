/*
 * A lazily created singleton that fronts the networking layer. It toggles logging, exposes one
 * shared ReportData accumulator, and reports whether the thread pool's task count has reached the
 * queue cap. It forwards GET and POST calls to Netbowl after dropping empty URLs. onDestory turns
 * logging off, tears down the thread pool and clears the instance, so the next getInstance builds
 * a fresh one with a new ReportData.
 */
package cn.draritro.hawkeye;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.draritro.hawkeye.log.JLog;
import cn.draritro.hawkeye.net.Netbowl;
import cn.draritro.hawkeye.net.ThreadPoolTask;
import cn.draritro.hawkeye.net.imps.INetCallBack;

import java.io.UnsupportedEncodingException;

public class Hawkeye {
    private static Hawkeye instance = null;
    private Context mContext = null;
    private ReportData mReportData = null;

    private Hawkeye() {
        mReportData = new ReportData();
    }

    /**
     * Double-checked locking: the unsynchronized first check skips the lock once the instance
     * exists, and the second check stops two threads that both passed the first from each
     * constructing one.
     */
    public static Hawkeye getInstance() {
        if (instance == null) {
            synchronized (Hawkeye.class) {
                if (instance == null) {
                    instance = new Hawkeye();
                }
            }
        }
        return instance;
    }

    public void openLog() {
        JLog.init(true);
    }

    public void closeLog() {
        JLog.init(false);
        JLog.destory();
    }

    public ReportData obtainReportData(){
        return mReportData;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 线程池中的任务数是否已达到最大队列长度
     */
    public boolean isMaxWorkNumInThreadPool(){
        // This is the remaining capacity; a cap of 10,000 minus 10,000 queued tasks gives 0, which
        // counts as full.
        long maxTaskNum = Const.ThreadPool.MAX_QUEUE_NUM - ThreadPoolTask.getInstance().getTaskCount();
        return maxTaskNum <= 0;
    }

    public void onDestory() {
        closeLog();
        ThreadPoolTask.getInstance().destory();
        instance = null;
    }

    public void post(@NonNull String url, String postData, INetCallBack netCallBack) throws UnsupportedEncodingException {
        if(TextUtils.isEmpty(url)){
            return;
        }
        Netbowl.bowlPOST(url,postData,netCallBack);
    }

    public void post(@NonNull String url, byte[] postData, INetCallBack netCallBack){
        if(TextUtils.isEmpty(url)){
            return;
        }
        Netbowl.bowlPOST(url,postData,netCallBack);
    }

    public void get(@NonNull final String url, final INetCallBack netCallBack){
        if(TextUtils.isEmpty(url)){
            return;
        }
        Netbowl.bowlGET(url, netCallBack);
    }
}
