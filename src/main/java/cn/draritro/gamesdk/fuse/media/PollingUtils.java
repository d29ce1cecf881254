/*
 * Polls the server for the payment status of cached orders on a fixed schedule, one CountDownTimer
 * per order, so a paid order can be reported through its callback and dropped from the local order
 * store. executePolling starts a timer that ends at the 15-minute mark, shortened by the minutes
 * already recorded in the order's lastQueryTime, so a resumed order continues the schedule. Set
 * remaining-minute marks and the finish each save progress with MediaOrderDbUtils and then query
 * through checkOrderStatus. Running timers are kept in a map keyed by order ID, which
 * checkOrderStatus edits when an order is paid and pausePolling walks to cancel them.
 */
package cn.draritro.gamesdk.fuse.media;

import android.content.Context;
import android.os.CountDownTimer;

import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.fuse.http.FuseHttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 轮询工具类
 */

public class PollingUtils {

    //单例 Object
    private static PollingUtils instance;

    //单位时间(1分钟, 毫秒)
    private int unitOfTime = 60 * 1000 ;
    /**
     * Tick interval equals the unit of time, so onTick fires about once per minute.
     */
    private int countDownInterval = 60 * 1000 ;
    //统计总时间(15分钟, 毫秒)
    private int totalTime = 15 * 60 * 1000;
    //用来记录当前正在轮询的订单
    private Map<String, CountDownTimer> mCountDownTimerMap;

    public PollingUtils () {
        // Keyed by order ID; entries are removed only when an order is found paid.
        mCountDownTimerMap = new HashMap<>();
    }

    /**
     * 单例模式
     * @return 当前实例
     */
    public static PollingUtils getInstance() {
        // Created on the first call; later calls return the same object, and its timer map is
        // shared by all callers.
        if (instance == null)
            instance = new PollingUtils();
        return instance;
    }

    /**
     * 执行轮询操作
     * @param cacheOrderInfo 当前订单信息
     * @param callback 当前订单回调
     */
    public void executePolling(final Context context, final CacheOrderInfo cacheOrderInfo, final CacheOrderInfo.CacheOrderCallback callback) {

        // Without a callback no timer is started and the order's stored progress is not touched.
        if (callback == null) {
            Logger.d("------ CacheOrderCallback is null ------");
            return ;
        }

        Logger.d("------ PollingUtils executePolling ------");

        int initTotalTime = totalTime;
        // lastQueryTime is stored as a string of minutes, and non-numeric text throws out of this
        // method; for example "3" gives 900000 - 3 * 60000 = 720000 ms, a 12-minute timer.
        int lastQueryTime = Integer.parseInt(cacheOrderInfo.getLastQueryTime());

        //计时器
        CountDownTimer countDownTimer = new CountDownTimer(
                initTotalTime - lastQueryTime * unitOfTime, countDownInterval) {

            @Override
            public void onTick(long leftTime) {
                // Remaining time floored to whole minutes, for example 430000 ms gives 7; the
                // cases 13, 11 and 7 are counted down from the full 15-minute span, so a shortened
                // timer only hits those it has not passed.
                int leftMinute = (int)(leftTime / countDownInterval);
                Logger.d("------ onTick ------");
                switch (leftMinute) {
                    case 7:
                        Logger.d("------ 第7分钟轮询,轮询订单 : " + cacheOrderInfo.getOrderId());
                        // Progress is written before the query, so a later executePolling with
                        // this record starts a timer shortened by the saved minutes.
                        cacheOrderInfo.setQueryCount("3");
                        cacheOrderInfo.setLastQueryTime("7");
                        MediaOrderDbUtils.updateData(context, cacheOrderInfo);
                        checkOrderStatus(context, 7, cacheOrderInfo, this, callback);
                        break;
                    case 11:
                        Logger.d("------ 第3分钟轮询,轮询订单 : " + cacheOrderInfo.getOrderId());
                        cacheOrderInfo.setQueryCount("2");
                        cacheOrderInfo.setLastQueryTime("3");
                        MediaOrderDbUtils.updateData(context, cacheOrderInfo);
                        checkOrderStatus(context, 3, cacheOrderInfo, this, callback);
                        break;
                    case 13:
                        Logger.d("------ 第1分钟轮询,轮询订单 : " + cacheOrderInfo.getOrderId());
                        cacheOrderInfo.setQueryCount("1");
                        cacheOrderInfo.setLastQueryTime("1");
                        MediaOrderDbUtils.updateData(context, cacheOrderInfo);
                        // checkOrderStatus only tells 15 apart from other minute values, so any
                        // value below 15 here keeps an unpaid order in the store.
                        checkOrderStatus(context, 3, cacheOrderInfo, this, callback);
                        break;
                }
            }

            @Override
            public void onFinish() {
                // The last check passes 15, so an order still unpaid or unknown at this point is
                // deleted from the store.
                Logger.d("------ 第15分钟轮询,轮询订单 : " + cacheOrderInfo.getOrderId());
                cacheOrderInfo.setQueryCount("4");
                cacheOrderInfo.setLastQueryTime("15");
                MediaOrderDbUtils.updateData(context, cacheOrderInfo);
                checkOrderStatus(context, 15, cacheOrderInfo, this, callback);
            }
        };
        countDownTimer.start();
        // The timer is registered under its order ID so checkOrderStatus and pausePolling can
        // reach it.
        mCountDownTimerMap.put(cacheOrderInfo.getOrderId(), countDownTimer);
    }

    /**
     * 暂停当前正在轮询的订单
     */
    public void pausePolling() {
        // Cancels every timer but leaves each entry in the map; nothing here restarts them.
        if (mCountDownTimerMap != null && mCountDownTimerMap.size() > 0) {
            Logger.d("------ 暂停" + mCountDownTimerMap.size() + "条轮询的订单 ------");
            for (String orderId : mCountDownTimerMap.keySet()) {
                mCountDownTimerMap.get(orderId).cancel();
            }
        }
    }

    /**
     * 检测订单状态
     * @param minute  轮询的分钟数
     * @param cacheOrderInfo  缓存的订单信息
     */
    private void checkOrderStatus(final Context context, final int minute, final CacheOrderInfo cacheOrderInfo, final CountDownTimer countDownTimer, final CacheOrderInfo.CacheOrderCallback callback) {

        // The query runs asynchronously; the timer keeps ticking while it is pending.
        FuseHttpClient.queryOrderStatus(context.getApplicationContext(), cacheOrderInfo.getOrderId(), new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                try {
                    JSONObject result = new JSONObject(resultInfo.data);
                    // status is read as a string and parsed; codes other than 0, 1 and 2 change
                    // nothing.
                    int status = Integer.parseInt(result.getString("status"));
                    switch (status) {
                        case 0:
                        case 1:
                            Logger.d("------ 查询订单状态 , code : " + status + " , msg : 未支付或该订单不存在 ------");
                            // Only the final 15-minute check drops an unpaid order; earlier checks
                            // leave it for the next mark.
                            if (minute == 15) {
                                MediaOrderDbUtils.deleteData(context, cacheOrderInfo.getOrderId());
                            }
                            break;
                        case 2:
                            Logger.d("------ 查询订单状态 , code : " + status + " , msg : 订单已完成支付 ------");
                            // Stops further ticks and the finish check, forgets the timer and the
                            // stored order, then hands the order to the caller.
                            countDownTimer.cancel();
                            mCountDownTimerMap.remove(cacheOrderInfo.getOrderId());
                            MediaOrderDbUtils.deleteData(context, cacheOrderInfo.getOrderId());
                            callback.onOrderFinish(cacheOrderInfo);
                            break;
                    }
                } catch (Exception e) {
                    // A malformed response is only printed; the timer continues and the next mark
                    // queries again.
                    e.printStackTrace();
                }
            }
        });
    }

}
