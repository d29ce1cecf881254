/*
 * Runs countdown-based polling jobs through one shared instance. executePolling starts an Android
 * CountDownTimer that forwards its ticks and its finish to a PollingCallBack, and stores the timer
 * in a map under the caller's key. The pausePolling overloads look timers up in that map to cancel
 * one or all of them, then report the pause to the callback they are given.
 */
package cn.draritro.tools.polling;

import android.os.CountDownTimer;

import java.util.HashMap;

public class PollingUtils {

    private static PollingUtils instance;

    private PollingUtils() {
    }

    private int unitOfTime = 60 * 1000;
    private HashMap<String, CountDownTimer> mCountDownTimerMap = new HashMap<>();

    public static PollingUtils getInstance() {
        if (instance == null) {
            instance = new PollingUtils();
        }
        return instance;
    }

    /**
     * 执行轮询操作
     *
     * @param allPollingTime    所有轮询总时长 单位:毫秒
     * @param intervalPollingTime 每次轮询延时时长 单位:毫秒
     * @param key               轮询标识
     * @param pollingCallBack   轮询接口
     */
    public void executePolling(int allPollingTime, int intervalPollingTime, String key, PollingCallBack pollingCallBack) {
        CountDownTimer mTimer = new CountDownTimer(allPollingTime, intervalPollingTime) {
            @Override
            public void onFinish() {
                pollingCallBack.onFinish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Converts remaining milliseconds to remaining intervals by integer division. With
                // a 10000 ms interval, 60000 ms left gives 6 and 59990 ms gives 5.
                pollingCallBack.onTick((int) (millisUntilFinished / intervalPollingTime));
            }
        }.start();

        mCountDownTimerMap.put(key, mTimer);
    }

    /**
     * 取消整个轮询
     */
    public void pausePolling(PollingCallBack pollingCallBack) {
        if (mCountDownTimerMap != null) {
            for (String key : mCountDownTimerMap.keySet()) {
                mCountDownTimerMap.get(key).cancel();
            }
        }
        // The empty string stands for "all keys", so onPause runs even when no timer was stored.
        pollingCallBack.onPause("");
    }

    /**
     * 取消指定的轮询
     *
     * @param key             轮询标识
     */
    public void pausePolling(PollingCallBack pollingCallBack, String key) {
        if (mCountDownTimerMap != null && mCountDownTimerMap.get(key) != null) {
            mCountDownTimerMap.get(key).cancel();
        }
        // onPause runs even when no timer is stored under key.
        pollingCallBack.onPause(key);
    }

}
