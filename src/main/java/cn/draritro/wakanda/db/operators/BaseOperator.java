/*
 * Base for a worker that drains a BaseDBTable on its own background thread. run starts a
 * HandlerThread and posts MSG_DATA_POST, and handling that message calls the subclass's bowlData.
 * notifyBowl posts another round only while isSleepStatus is set, and onDestory stops the thread.
 */
package cn.draritro.wakanda.db.operators;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import cn.draritro.hawkeye.net.imps.INetCallBack;
import cn.draritro.jarvis.log.JLog;
import cn.draritro.wakanda.db.imps.IData;
import cn.draritro.wakanda.db.imps.IDataBaseCallback;
import cn.draritro.wakanda.db.tables.BaseDBTable;

public abstract class BaseOperator implements IData {

    protected long CYCLE_POST_TIME = 0L;
    protected final static int MSG_DATA_POST = 0;
    protected BaseDBTable mDBTable = null;
    protected HandlerThread mHandlerThread = null;
    protected Handler mHandler = null;
    protected INetCallBack mINetCallback = null;
    protected IDataBaseCallback mIDataBaseCallback = null;
    /**
     * Volatile because notifyBowl reads it outside the lock before checking it again inside.
     */
    protected volatile boolean isSleepStatus = false;

    protected int totalNeedSendNum = 0;
    protected int currentHadSendNum = 0;

    public BaseOperator(@NonNull BaseDBTable dbTable) {
        if (dbTable == null) {
            throw new IllegalArgumentException("DBTable object can't be null...");
        }

        mDBTable = dbTable;

        // CYCLE_POST_TIME still holds its 0L initializer here, since no subclass constructor body
        // has run yet.
        JLog.d(this, "Wakanda", getClass().getSimpleName() + ":CYCLE_POST_TIME : " + CYCLE_POST_TIME);
    }

    public void run() {
        initHanderThread();
    }

    public void initHanderThread() {
        mHandlerThread = new HandlerThread(this.getClass().getSimpleName());
        mHandlerThread.start();
        // Binding the Handler to the new thread's looper makes bowlData run there rather than on
        // the caller's thread.
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_DATA_POST:
                        bowlData();
                        break;
                }
            }
        };
        // Posts the first round at once, so draining starts as soon as run is called.
        mHandler.sendEmptyMessage(MSG_DATA_POST);
    }

    public void setINetCallback(INetCallBack mINetCallback) {
        this.mINetCallback = mINetCallback;
    }

    public void setIDataBaseCallback(IDataBaseCallback iDataBaseCallback) {
        this.mIDataBaseCallback = iDataBaseCallback;
    }

    public boolean hasValuesInTable(BaseDBTable dbTable) {
        // Checks the table passed in, which need not be mDBTable; any positive count gives true.
        int count = dbTable.query();
        JLog.d(this, "Wakanda", " hasValuesInTable invoke, count : " + count);
        return count > 0;
    }

    public void notifyBowl() {
        if (isSleepStatus) {
            synchronized (mHandler) {
                // Clearing the flag inside the lock means concurrent calls post at most one
                // message per sleep.
                if (isSleepStatus && mHandler != null) {
                    isSleepStatus = false;
                    JLog.d(this, "Wakanda", " 有数据插入,唤醒发送线程");
                    mHandler.sendEmptyMessage(MSG_DATA_POST);
                }
            }
        }

    }

    @Override
    public void onDestory() {
        if (mHandlerThread != null) {
            // quit ends the looper without handling messages still queued, so a pending round is
            // dropped.
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        if (mHandler != null) {
            mHandler = null;
        }
    }

    public abstract void bowlData();
    public abstract String filter(String content, String HTTP_HTTPS, String PLAY_DOMAIN);
}
