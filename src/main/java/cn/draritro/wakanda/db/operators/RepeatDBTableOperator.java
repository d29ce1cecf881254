/*
 * Re-sends rows from a RepeatDBTable one at a time, using the same message 0 cycle on mHandler.
 * bowlData checks the network and the table, and defers while ThreadPoolTask holds 10000 or more
 * tasks. It then encrypts each row, builds its URL with filter and posts it through Hawkeye.
 * Success, failure and failed encryption delete the row, while a network exception keeps it and
 * rewrites its http column to a random pool entry. Every path ends by queueing message 0: at once
 * after a finished round, otherwise after REST_POST_TIME.
 */
package cn.draritro.wakanda.db.operators;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.draritro.hawkeye.Hawkeye;
import cn.draritro.hawkeye.net.ThreadPoolTask;
import cn.draritro.hawkeye.net.imps.INetCallBack;
import cn.draritro.jarvis.log.JLog;
import cn.draritro.tools.device.DeviceInfoUtils;
import cn.draritro.wakanda.Wakanda;
import cn.draritro.wakanda.db.entity.RepeatDBData;
import cn.draritro.wakanda.db.tables.RepeatDBTable;
import cn.draritro.wakanda.utils.DataUtil;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

/**
 * Unlike DBTableOperator it never sets isSleepStatus and never sends batches; every row is posted
 * on its own.
 */
public class RepeatDBTableOperator extends BaseOperator {


    /**
     * Only a RepeatDBTable is accepted, which is what lets bowlData cast mDBTable to
     * RepeatDBTable.
     */
    public RepeatDBTableOperator(@NonNull RepeatDBTable table) {
        super(table);
    }

    @Override
    public void bowlData() {
        JLog.d(this,"Wakanda", "bowlData invoke");
        // With a null context the connectivity check is skipped and the method proceeds as if
        // online.
        if (Wakanda.getInstance().getContext() != null && !DeviceInfoUtils.isNetworkConnected(Wakanda.getInstance().getContext())){
            CYCLE_POST_TIME = mDBTable.getTableConfig().REST_POST_TIME;
            JLog.d(this,"Wakanda","当前处于无网络，休眠"+CYCLE_POST_TIME+"毫秒");
            mHandler.sendEmptyMessageDelayed(0, CYCLE_POST_TIME);
        }else{
            boolean isHasValues = hasValuesInTable(mDBTable);
            if (isHasValues){
                // Free space is 10000 minus the current task count; with 9,990 queued tasks it is
                // 10, and at 10000 or more tasks the round is deferred by REST_POST_TIME.
                long numThreadPoolLeftSpace = 10000 - ThreadPoolTask.getInstance().getTaskCount();
                if (numThreadPoolLeftSpace <= 0) {
                    JLog.d(this,"Wakanda","线程池workQueue剩余空间不足,稍后在投放...");
                    CYCLE_POST_TIME = mDBTable.getTableConfig().REST_POST_TIME;
                    mHandler.sendEmptyMessageDelayed(0, CYCLE_POST_TIME);
                }else{
                    List<RepeatDBData> list = ((RepeatDBTable)mDBTable).queryRepeatDataWithLimit();
                    if (list != null && list.size() > 0){
                        boolean isLogBack = false; //是否logback上报
                        String url = "";
                        // A "LogPoint" address is used as is and selects logback encryption; any
                        // other address gets "/a.gif" appended.
                        if (mDBTable.getHttp().contains("LogPoint")){
                            isLogBack = true;
                            url = mDBTable.getHttp();
                        }else{
                            isLogBack = false;
                            url = mDBTable.getHttp() + "/a.gif";
                        }
                        final boolean finalIsLogBack = isLogBack;
                        String assembleDatas;
                        Iterator<RepeatDBData> it = list.iterator();
                        // Set before any post so that early callbacks compare against the full row
                        // count.
                        totalNeedSendNum = list.size();

                        while (it.hasNext()){
                            final RepeatDBData DBData = it.next();
                            assembleDatas = DataUtil.assembleSingleData(DBData.data);

                            JLog.d(this,"Wakanda","组装后的数据 : " + assembleDatas);
                            Object[] objs = DataUtil.encryptData(assembleDatas, finalIsLogBack);
                            if (objs != null){
                                final String AesKey = (String) objs[0];
                                byte[] body = (byte[]) objs[1];
                                JLog.d(this,"Wakanda","加密后AESKey : " + AesKey);
                                JLog.d(this,"Wakanda","加密后的数据 : " + objs[1]);
                                // Each row's own pn goes into its URL, and the callbacks capture
                                // DBData and AesKey from this iteration.
                                Hawkeye.getInstance().post(filter(url, AesKey, DBData.pn),body, new INetCallBack() {

                                    @Override
                                    public void onSuccess(int code, String msg) {
                                        if (mDBTable != null){
                                            mDBTable.delete(String.valueOf(DBData._id));
                                        }
                                        if (mIDataBaseCallback != null){
                                            mIDataBaseCallback.onSuccess(code,msg);
                                        }
                                        // Locking on RepeatDBTableOperator.class serialises
                                        // counter updates across every instance of this class.
                                        // With 4 rows the fourth callback brings the counter to 4,
                                        // queues message 0 at once and resets it to 0.
                                        synchronized (RepeatDBTableOperator.class){
                                            currentHadSendNum ++;
                                            JLog.d(this,"Wakanda","currentHadSendNum : " + currentHadSendNum);
                                            if (currentHadSendNum >= totalNeedSendNum){
                                                //当前上报完成
                                                JLog.d(this,"Wakanda","totalNeedSendNum : " + totalNeedSendNum);
                                                mHandler.sendEmptyMessage(0);
                                                currentHadSendNum = 0;
                                            }
                                        }
                                    }
                                    @Override
                                    public void onFailure(int code, String msg) {
                                        if (mDBTable != null) {
                                            mDBTable.delete(String.valueOf(DBData._id));
                                        }
                                        if (mIDataBaseCallback != null){
                                            mIDataBaseCallback.onFailure(code, msg);
                                        }
                                        synchronized (RepeatDBTableOperator.class){
                                            currentHadSendNum ++;
                                            if (currentHadSendNum >= totalNeedSendNum){
                                                //当前上报完成
                                                mHandler.sendEmptyMessage(0);
                                                currentHadSendNum = 0;
                                            }
                                        }
                                    }
                                    @Override
                                    public void onException(int severCode, String errorMessage, String errorInfo, String exceptionName, byte[] body, long cTime) {
                                        //异常时从url池中随机取一个url更新这条数据的上报地址
                                        ContentValues values = new ContentValues();
                                        values.put("http", (String) mDBTable.obtainPool().random());
                                        mDBTable.update(mDBTable.getTableName(),values,String.valueOf(DBData._id));
                                        synchronized (RepeatDBTableOperator.class){
                                            currentHadSendNum ++;
                                            if (currentHadSendNum >= totalNeedSendNum){
                                                //当前上报完成
                                                mHandler.sendEmptyMessage(0);
                                                currentHadSendNum = 0;
                                            }
                                        }
                                    }
                                });
                                // Drops the posted row from the local list; the table row is
                                // handled by the callback.
                                it.remove();
                            }else{
                                // A row that could not be encrypted is deleted, and it is still
                                // counted so that the round can reach totalNeedSendNum.
                                if (mDBTable != null) {
                                    mDBTable.delete(String.valueOf(DBData._id));
                                }
                                synchronized (RepeatDBTableOperator.class){
                                    currentHadSendNum ++;
                                    if (currentHadSendNum >= totalNeedSendNum){
                                        //当前上报完成
                                        mHandler.sendEmptyMessage(0);
                                        currentHadSendNum = 0;
                                    }
                                }
                            }
                        }

                    }else{
                        // Rows existed at the check but the limited query returned none, so the
                        // cycle waits REST_POST_TIME instead of posting.
                        CYCLE_POST_TIME = mDBTable.getTableConfig().REST_POST_TIME;
                        mHandler.sendEmptyMessageDelayed(0, CYCLE_POST_TIME);
                    }
                }
            }else{
                // With an empty table this operator keeps polling every REST_POST_TIME
                // milliseconds instead of sleeping.
                CYCLE_POST_TIME = mDBTable.getTableConfig().REST_POST_TIME;
                JLog.d(this,"Wakanda","当前重发池没有更多数据,重发循坏时间:"+CYCLE_POST_TIME);
                mHandler.sendEmptyMessageDelayed(0, CYCLE_POST_TIME);
            }
        }
    }

    /**
     * Builds the same URL as DBTableOperator.filter: null when http or aesKey is empty, otherwise
     * "?mpn=" or "&mpn=" depending on an existing "?", followed by the fixed ver, enc, encmask and
     * cmpr parameters.
     */
    @Override
    public String filter(String http, String aesKey, String pn) {
        String ret = null;
        if (!TextUtils.isEmpty(http) && !TextUtils.isEmpty(aesKey)){
            StringBuffer url = new StringBuffer(http);
            if (url.indexOf("?") != -1){
                url.append("&mpn=" + URLEncoder.encode(pn));
            }else{
                url.append("?mpn=" + URLEncoder.encode(pn));
            }
            url.append("&ver=1");
            url.append("&enc=r");
            url.append("&encmask=" + URLEncoder.encode(aesKey));
            url.append("&cmpr=gzip");
            ret = url.toString();

        }
        return ret;
    }

    /**
     * Does nothing; bowlData here never sets isSleepStatus and queues message 0 on every path, so
     * the cycle does not depend on this call.
     */
    @Override
    public void notifyBowl() {

    }
}
