/*
 * Drains stored rows from a DBTable to a reporting endpoint in rounds that are driven by message 0
 * on mHandler. Each bowlData call checks the network, the table contents and Hawkeye's pool
 * capacity. It then either reschedules itself after REST_POST_TIME, goes to sleep, or reads a
 * limited batch, encrypts it with DataUtil and posts it through Hawkeye. When the rows' combined
 * data_size exceeds 4194304 they are posted one by one; otherwise they go as one body whose URL
 * carries a joined pn. filter builds each upload URL, and every network outcome deletes the rows
 * it covered before message 0 is queued again.
 */
package cn.draritro.wakanda.db.operators;

import android.text.TextUtils;

import cn.draritro.hawkeye.Hawkeye;
import cn.draritro.hawkeye.net.imps.INetCallBack;
import cn.draritro.jarvis.log.JLog;
import cn.draritro.tools.device.DeviceInfoUtils;
import cn.draritro.wakanda.Wakanda;
import cn.draritro.wakanda.db.entity.DBData;
import cn.draritro.wakanda.db.tables.DBTable;
import cn.draritro.wakanda.utils.DataUtil;
import cn.draritro.wakanda.utils.StringUtil;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

/**
 * Uses BaseOperator's mDBTable, mHandler, mIDataBaseCallback, CYCLE_POST_TIME and send counters,
 * and calls the inherited notifyBowl when waking from sleep.
 */
public class DBTableOperator extends BaseOperator {

    public DBTableOperator(DBTable mDBTable) {
        super(mDBTable);
    }

    /**
     * Runs one round and returns before any callback fires, so the end of a round is signalled by
     * the callbacks queueing message 0, not by this method returning.
     */
    @Override
    public void bowlData() {
        JLog.d(this,"Wakanda", getClass().getSimpleName() + " bowlData...");
        // Connectivity is only checked when Wakanda has a context; with a null context the method
        // goes straight to the table check as if online.
        if (Wakanda.getInstance().getContext() != null && !DeviceInfoUtils.isNetworkConnected(Wakanda.getInstance().getContext())){//无网络连接
            JLog.d(this,"Wakanda","当前处于无网络，休眠2分钟");
            // CYCLE_POST_TIME is overwritten with the rest interval, so the retry waits
            // REST_POST_TIME milliseconds.
            CYCLE_POST_TIME = mDBTable.getTableConfig().REST_POST_TIME;
            mHandler.sendEmptyMessageDelayed(0,CYCLE_POST_TIME);
        }else{
            boolean isHasValues = hasValuesInTable(mDBTable);
            if (isHasValues){
                isSleepStatus = false;
                JLog.d(this,"Wakanda","非休眠状态");
                // While Hawkeye reports its work queue as full nothing is read, so the rows stay
                // in the table for the retry after REST_POST_TIME.
                if (Hawkeye.getInstance().isMaxWorkNumInThreadPool()){
                    JLog.d(this,"Wakanda","线程池workQueue剩余空间不足,稍后在投放...");
                    CYCLE_POST_TIME = mDBTable.getTableConfig().REST_POST_TIME;
                    mHandler.sendEmptyMessageDelayed(0,CYCLE_POST_TIME);
                }else{
                    //从数据库中查询出来的数据
                    final List<DBData> dLst = mDBTable.queryWithLimit();
                    JLog.d(this,"Wakanda","查询出"+ dLst.size() + "条数据...");

                    if (dLst != null && dLst.size() > 0){
                        //获取全部数据的大小
                        long totalDatas = 0;
                        // Sizes are summed as a long: three rows of 2,000,000 bytes total
                        // 6,000,000, which is above 4194304, so they take the per-row path below;
                        // two such rows total 4,000,000 and go as one batch.
                        for (DBData dbData : dLst){
                            totalDatas += dbData.data_size;
                        }
                        // The report counters grow by row count and byte total before any post is
                        // tried, so they include rows whose encryption or upload later fails.
                        Hawkeye.getInstance().obtainReportData().incrementRecords(dLst.size());
                        Hawkeye.getInstance().obtainReportData().incrementTotalbytes(totalDatas);
                        //获取上报地址
                        boolean isLogBack = false; //是否logback上报
                        String url = "";
                        // An http value containing "LogPoint" is used unchanged and switches
                        // encryption to its logback mode; any other value gets "/a.gif" appended,
                        // so "host" becomes "host/a.gif".
                        if (mDBTable.getHttp().contains("LogPoint")){
                            isLogBack = true;
                            url = mDBTable.getHttp();
                        }else{
                            isLogBack = false;
                            url = mDBTable.getHttp() + "/a.gif";
                        }

                        final boolean finalIsLogBack = isLogBack;
                        if (totalDatas > 4194304L){//如果数据表中的全部数据超过4mb，就单独发送
                            String assembleDatas;
                            Iterator<DBData> it = dLst.iterator();
                            // totalNeedSendNum is set before the first post, so callbacks that
                            // arrive while the loop is still running compare against the full
                            // count.
                            totalNeedSendNum = dLst.size();
                            //循环发送单条数据
                            while (it.hasNext()){
                                final DBData dbData = it.next();
                                assembleDatas = DataUtil.assembleSingleData(dbData.data); //组装单条数据，符合后台接收格式

                                JLog.d(this,"Wakanda","组装后的数据 : " + assembleDatas);
                                // Each row is encrypted separately and gets its own AES key, which
                                // filter puts into that row's URL.
                                Object[] objs = DataUtil.encryptData(assembleDatas, isLogBack); //获取加密数据
                                if (objs != null){
                                    final String AesKey = (String) objs[0];
                                    byte[] body = (byte[]) objs[1];
                                    JLog.d(this,"Wakanda","加密后AESKey : " + AesKey);
                                    JLog.d(this,"Wakanda","加密后的数据 : " + objs[1]);

                                    // The callbacks run later, possibly after the loop ends, so
                                    // they capture dbData and AesKey as final per-iteration
                                    // locals.
                                    Hawkeye.getInstance().post(filter(url, AesKey, dbData.pn),body,
                                            new INetCallBack() {
                                                @Override
                                                public void onSuccess(int code, String msg) {
                                                    //如果上报成功，就把数据删除
                                                    mDBTable.delete(String.valueOf(dbData._id));
                                                    if (mIDataBaseCallback != null){
                                                        mIDataBaseCallback.onSuccess(code,msg);
                                                    }
                                                    // The lock is the class object, shared by every
                                                    // DBTableOperator. With 3 rows the callbacks raise
                                                    // the counter to 1, 2 and 3 in any order, and the
                                                    // one reaching 3 queues message 0 and resets the
                                                    // counter to 0.
                                                    synchronized (DBTableOperator.class){
                                                        currentHadSendNum ++;
                                                        if (currentHadSendNum >= totalNeedSendNum){
                                                            //当前上报完成
                                                            mHandler.sendEmptyMessage(0);
                                                            currentHadSendNum = 0;
                                                        }
                                                    }
                                                }
                                                @Override
                                                public void onFailure(int code, String msg) {
                                                    JLog.d(this,"Wakanda","single code : " + code + ";errorMsg : " + msg);
                                                    //如果上报失败，就把数据删除
                                                    mDBTable.delete(String.valueOf(dbData._id));
                                                    if (mIDataBaseCallback != null){
                                                        mIDataBaseCallback.onFailure(code, msg);
                                                    }
                                                    synchronized (DBTableOperator.class){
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
                                                    //抛出异常就删除这条数据
                                                    mDBTable.delete(String.valueOf(dbData._id));
                                                    if (mIDataBaseCallback != null){
                                                        mIDataBaseCallback.onExceptionForSingle(severCode,errorMessage,AesKey, dbData.pn,dbData,cTime);
                                                    }
                                                    //异常时从url池中随机取一个url产生新的上报地址
                                                    mDBTable.getTableConfig().http = (String) mDBTable.obtainPool().random();
                                                    synchronized (DBTableOperator.class){
                                                        currentHadSendNum ++;
                                                        if (currentHadSendNum >= totalNeedSendNum){
                                                            //当前上报完成
                                                            mHandler.sendEmptyMessage(0);
                                                            currentHadSendNum = 0;
                                                        }
                                                    }
                                                }
                                            });
                                    // Removing the posted row shrinks dLst, while rows whose
                                    // encryption returned null stay both in the list and in the
                                    // table.
                                    it.remove();
                                }else{
                                    // A row that could not be encrypted still counts toward
                                    // totalNeedSendNum; without this the counter could not reach
                                    // the total and message 0 would not be queued.
                                    synchronized (DBTableOperator.class){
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
                            // Under the size limit the whole batch is assembled and encrypted
                            // once, so one AES key and one post cover every row.
                            String assembleDatas = DataUtil.assembleMuchData(dLst);
                            JLog.d(this,"Wakanda","assemble : " + assembleDatas);
                            Object[] objs = DataUtil.encryptData(assembleDatas, finalIsLogBack);
                            // If encryption fails nothing is deleted and message 0 is queued at
                            // once, leaving the rows in the table.
                            if (objs == null){
                                mHandler.sendEmptyMessage(0);
                            }else{
                                final String AesKey = (String) objs[0];
                                byte[] body = (byte[]) objs[1];
                                JLog.d(this,"Wakanda","加密后AESKey : " + AesKey);
                                JLog.d(this,"Wakanda","加密后的数据 : " + body);
                                //多条数据上报，pn由所有dLst的pn组装而成
                                final String pnVal = StringUtil.assemblePN(dLst);
                                JLog.d(this,"Wakanda","批量pnVal : " + pnVal);
                                Hawkeye.getInstance().post(filter(url, AesKey, pnVal),body, new INetCallBack() {
                                    @Override
                                    public void onSuccess(int code, String msg) {
                                        //如果上报成功，就把数据删除
                                        mDBTable.deleteOverSingle(dLst);

                                        if (mIDataBaseCallback != null){
                                            mIDataBaseCallback.onSuccess(code,msg);
                                        }
                                        clearLst(dLst);
                                        mHandler.sendEmptyMessage(0);
                                    }
                                    @Override
                                    public void onFailure(int code, String msg) {
                                        JLog.d(this,"Wakanda","批量code : " + code + ";errorMsg : " + msg);
                                        //如果上报失败，就把数据删除
                                        mDBTable.deleteOverSingle(dLst);
                                        if (mIDataBaseCallback != null){
                                            mIDataBaseCallback.onFailure(code, msg);
                                        }
                                        clearLst(dLst);
                                        mHandler.sendEmptyMessage(0);
                                    }
                                    @Override
                                    public void onException(int severCode, String errorMessage, String errorInfo, String exceptionName, byte[] body, long cTime) {
                                        //抛出异常就删除这些数据
                                        mDBTable.deleteOverSingle(dLst);
                                        if (mIDataBaseCallback != null){
                                            // Here dLst is handed to onException and is not
                                            // cleared, unlike on the success and failure paths.
                                            mIDataBaseCallback.onException(severCode,errorMessage,AesKey,pnVal,dLst,cTime);
                                        }
                                        //异常时从url池中随机取一个url产生新的上报地址
                                        mDBTable.getTableConfig().http = (String) mDBTable.obtainPool().random();
                                        mHandler.sendEmptyMessage(0);
                                    }
                                });
                            }

                        }
                    }
                }
            }else{
                JLog.d(this,"Wakanda","当前处于休眠状态");
                // isSleepStatus is set and pending message 0 is removed, and on this path nothing
                // queues a new one except the notifyBowl call below.
                isSleepStatus = true;
                // The removal is done while holding mHandler's monitor, so it cannot interleave
                // with other code that synchronises on mHandler.
                synchronized (mHandler){
                    if (mHandler.hasMessages(0)){
                        mHandler.removeMessages(0);
                    }
                }
                if (hasValuesInTable(mDBTable)) notifyBowl(); //查询后、休眠前插入的数据, 其唤醒已错过
            }
        }
    }
    /**
     * Returns null when http or aesKey is empty; otherwise pn and aesKey are URL-encoded.
     * "host/a.gif" becomes "host/a.gif?mpn=P&ver=1&enc=r&encmask=K&cmpr=gzip", and a base that
     * already holds "?" gets "&mpn=" instead, so the query string stays well formed.
     */
    @Override
    public String filter(String http, String aesKey, String pn) {
        String ret = null;
        if (!TextUtils.isEmpty(http) && !TextUtils.isEmpty(aesKey)){
            StringBuffer url = new StringBuffer(http);
            if (url.indexOf("?") != -1){
                url.append("&mpn=").append(URLEncoder.encode(pn));
            }else{
                url.append("?mpn=").append(URLEncoder.encode(pn));
            }
            url.append("&ver=1");
            url.append("&enc=r");
            url.append("&encmask=").append(URLEncoder.encode(aesKey));
            url.append("&cmpr=gzip");
            ret = url.toString();
        }
        return ret;
    }

    /**
     * 清空列表
     */
    private void clearLst(List<DBData> list){
        // Clears the list in place, which also empties the dLst that bowlData's callbacks
        // captured; a null or already empty list is skipped.
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }



}
