/*
 * Runs a repeating timer on its own HandlerThread. start() posts a message, and each time the
 * handler gets it while working it calls pointOfTime() and reposts itself after TIME_INTERVAL
 * milliseconds. The volatile isWorking flag ends the loop, and it is changed under the instance
 * lock together with posting or removing messages. start() and stop() also notify the callback,
 * and onDestory() quits the thread. setCallback and setConfig return this for chaining.
 */
package cn.draritro.jarvis.hourglass;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.draritro.jarvis.hourglass.imps.IConfig;
import cn.draritro.jarvis.hourglass.imps.IHourglass;
import cn.draritro.jarvis.hourglass.imps.IHourglassCallback;
import cn.draritro.jarvis.log.JLog;

public class Hourglass implements IConfig, IHourglass {

    /**
     * The what code of the only message the handler acts on.
     */
    protected static final int HOURGLASS_MSG_WHAT = 0;
    protected HandlerThread mHandlerThread = null;
    protected Handler mHandler = null;
    protected HourglassConfig hConfig = null;
    protected IHourglassCallback iCallback = null;
    /**
     * Written by callers and read on the handler thread; volatile so each side sees the latest
     * value.
     */
    protected volatile boolean isWorking = false;

    public Hourglass(String threadName) {
        // TextUtils.isEmpty treats null and "" alike, so both are rejected.
        if (TextUtils.isEmpty(threadName)) {
            throw new IllegalArgumentException("Hourglass Constructor threadname is null or empty values");
        }
        this.hConfig = new HourglassConfig();
        createHandler(threadName);
    }

    public Hourglass() {
        this("Hourglass " + System.currentTimeMillis());
    }

    private void createHandler(String threadName) {
        mHandlerThread = new HandlerThread(threadName);
        // The thread is started before getLooper() so the Handler can bind to its looper.
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    case Hourglass.HOURGLASS_MSG_WHAT: {
                        // A message still queued when stop() ran is dropped here without a
                        // callback.
                        if (!isWorking) {
                            break;
                        }
                        if(iCallback != null){
                            iCallback.pointOfTime();
                        }
                        // Reposting under the same lock that stop() takes means a stop racing with
                        // this tick either removes the new message or is seen as isWorking false,
                        // so no stray tick survives it.
                        synchronized (Hourglass.this) {
                            if (isWorking) {
                                // The interval is read on every pass, so a config set while
                                // running applies from the next tick; the default is 60000 ms.
                                sendEmptyMessageDelayed(Hourglass.HOURGLASS_MSG_WHAT, hConfig.TIME_INTERVAL);
                            }
                        }
                        break;
                    }
                }
            }
        };
    }

    @Override
    public void stop() {
        synchronized (this) {
            isWorking = false;
            if (mHandler != null) {
                if (mHandler.hasMessages(Hourglass.HOURGLASS_MSG_WHAT)) {
                    mHandler.removeMessages(Hourglass.HOURGLASS_MSG_WHAT);
                }
            }
        }
        // onStop() runs outside the lock on the caller's thread, even if the timer was not
        // running.
        if (iCallback != null) {
            iCallback.onStop();
        }
    }

    @Override
    public void start() {
        // A second start() while running only logs and returns, so onStart() does not fire twice.
        if (isWorking()) {
            JLog.d(this, "Jarvis", "当前已经处于工作状态");
            return;
        }
        synchronized (this) {
            isWorking = true;
            if (mHandler != null) {
                // Clears any pending tick so a restart never leaves two messages queued.
                mHandler.removeMessages(Hourglass.HOURGLASS_MSG_WHAT);
                // isStartTiming true fires the first tick at once; false waits one interval first.
                if (hConfig.isStartTiming) {
                    mHandler.sendEmptyMessage(Hourglass.HOURGLASS_MSG_WHAT);
                } else {
                    mHandler.sendEmptyMessageDelayed(Hourglass.HOURGLASS_MSG_WHAT, hConfig.TIME_INTERVAL);
                }
            }
        }
        if (iCallback != null) {
            iCallback.onStart();
        }
    }

    @Override
    public boolean isWorking() {
        return isWorking;
    }

    @TargetApi(18)
    @Override
    public void onDestory() {
        if (isWorking()) {
            isWorking = false;
        }
        if (mHandler != null) {
            if (mHandler.hasMessages(Hourglass.HOURGLASS_MSG_WHAT)) {
                mHandler.removeMessages(Hourglass.HOURGLASS_MSG_WHAT);
                mHandler = null;
            }
        }
        if (mHandlerThread != null) {
            // quitSafely (API 18, hence @TargetApi) delivers messages already due, discards later
            // ones, then lets the thread end; onStop() is not called here.
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
    }

    @Override
    public Hourglass setCallback(IHourglassCallback callback) {
        this.iCallback = callback;
        return this;
    }

    @Override
    public Hourglass setConfig(@NonNull HourglassConfig config) {
        this.hConfig = config;
        return this;
    }

    @Override
    public Hourglass builder() {
        return this;
    }

    /**
     * Plain mutable settings read directly by the handler; the defaults are a 60000 ms interval
     * with an immediate first tick.
     */
    public static class HourglassConfig {
        // 定时间隔（毫秒）
        public long TIME_INTERVAL = 60 * 1000;
        // 立即开始定时
        public boolean isStartTiming = true;
    }
}
