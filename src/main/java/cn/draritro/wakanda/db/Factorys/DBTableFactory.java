/*
 * Builds the main DBTable from a TableConfig and, when asked, a sibling RepeatDBTable that stores
 * records the main table reports as failed. When domain lookup is on, a Guard is started on the
 * first configured address. On success its IPs go into the tables' pools; on failure or exception
 * the next address is tried. The constructor does all the setup, getTable hands out the main
 * table, and onDestory releases both tables, the Guard and the address list.
 */
package cn.draritro.wakanda.db.Factorys;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import cn.draritro.jarvis.log.JLog;
import cn.draritro.wakanda.db.entity.DBData;
import cn.draritro.wakanda.db.imps.IDataBaseCallback;
import cn.draritro.wakanda.db.imps.ITableFactory;
import cn.draritro.wakanda.db.tables.BaseDBTable;
import cn.draritro.wakanda.db.tables.BaseDBTable.TableConfig;
import cn.draritro.wakanda.db.tables.DBTable;
import cn.draritro.wakanda.db.tables.RepeatDBTable;
import cn.draritro.wakanda.guard.Guard;
import cn.draritro.wakanda.guard.imps.IGuardCallback;
import cn.draritro.wakanda.guard.imps.IOptionsCallback;
import cn.draritro.wakanda.utils.StringUtil;

import java.util.List;

public class DBTableFactory implements ITableFactory {

    private Guard mGuard = null;
    private DBTable mDBTable = null;
    private boolean isDomestic = true;
    private RepeatDBTable mRepeatDBTable = null;
    /**
     * Holds the very list object from TableConfig.ipHttp, not a copy, so each address taken by
     * obtainDomainHttp and the clear in onDestory also change the caller's list.
     */
    private List<String> ipList = null;
    private static final String REPEAT_TABLE_SUFFIX_NAME = "_repeat";

    public DBTableFactory(Context mContext,TableConfig mTableConfig) {
        // The http endpoint is required; an empty or null value stops construction before any
        // table or Guard exists.
        if (TextUtils.isEmpty(mTableConfig.http)) {
            throw new IllegalArgumentException("TableConfig http can't be null...");
        }

        mDBTable = new DBTable(mContext, mTableConfig).builder();

        mGuard = new Guard();

        // Must run after mDBTable and mGuard are assigned, because createRepeatTable attaches a
        // callback to mDBTable and may call mGuard.
        if (mTableConfig.isNeedRepeatTable) {
            createRepeatTable(mContext, mTableConfig);
        }

        if (mTableConfig.isOpenObtainDomain && mTableConfig.ipHttp != null && mTableConfig.ipHttp.size() > 0) {
            ipList = mTableConfig.ipHttp;
            isDomestic = mTableConfig.isDomestic;
            // obtainDomainHttp removes the first address here. With ipHttp [a, b], the first
            // lookup uses a, a failure retries with b, and a second failure finds the list empty
            // and stops.
            mGuard.obtain(obtainDomainHttp(), isDomestic, new DefaultGuardCallback());
        }

    }

    private class DefaultGuardCallback implements IGuardCallback {
        @Override
        public void onSuccess(int mCode, List<String> ipList, List<String> domains) {
            JLog.d(this, "Wakanda", "DefaultGuardCallback onSuccess");
            // Nothing is added unless both lists are present; the main table gets only IPs, while
            // the repeat table gets IPs followed by domains.
            if (ipList != null && domains != null) {
                if (mDBTable != null) {
                    mDBTable.obtainPool().addElement(ipList);
                }

                if (mRepeatDBTable != null) {
                    mRepeatDBTable.obtainPool().addElement(ipList);
                    mRepeatDBTable.obtainPool().addElement(domains);
                }
            }
        }

        @Override
        public void onFailure(int mCode, String mMessage) {
            JLog.d(this, "Wakanda", "DefaultGuardCallback onFailure");

            // Null once the list is empty or released by onDestory, which ends the retry chain.
            String domain = obtainDomainHttp();
            if (domain != null) {
                mGuard.obtain(domain, isDomestic, new DefaultGuardCallback());
            }
        }

        @Override
        public void onException(int mCode, String mMessage) {
            JLog.d(this, "Wakanda", "DefaultGuardCallback onException");

            String domain = obtainDomainHttp();
            if (domain != null) {
                mGuard.obtain(domain, isDomestic, new DefaultGuardCallback());
            }
        }
    }

    private void createRepeatTable(Context mContext, TableConfig mTableConfig) {
        TableConfig mNewTableConfig = new TableConfig();
        // The repeat table is named after the main one, e.g. "events" becomes "events_repeat".
        mNewTableConfig.tableName = mTableConfig.tableName + REPEAT_TABLE_SUFFIX_NAME;
        mNewTableConfig.http = mTableConfig.http;
        mNewTableConfig.isDomestic = mTableConfig.isDomestic;
        mNewTableConfig.domainHttps = mTableConfig.domainHttps;
        mNewTableConfig.isOpenObtainDomain = mTableConfig.isOpenObtainDomain;
        mNewTableConfig.POST_MAX_NUM = mTableConfig.POST_MAX_NUM;
        // Fixed at 300 * 1000 = 300000 whatever the source config says; only the fields copied
        // above carry over, and the rest keep a new TableConfig's defaults.
        mNewTableConfig.REST_POST_TIME = 300 * 1000;
        mRepeatDBTable = new RepeatDBTable(mContext, mNewTableConfig).builder();
        // Sends the main table's failure reports to DefaultManagementDataBaseCallback, so failed
        // records land in the repeat table.
        mDBTable.setIDataBaseCallback(new DefaultManagementDataBaseCallback());

        // Sits inside this method, so the APM options request is made only when a repeat table is
        // built; the attribute map is then emptied on the caller's config.
        if (mTableConfig.isOpenAPMStatus && mTableConfig.attribMap != null && mTableConfig.attribMap.size() > 0) {
            mGuard.obtainAPMOptions(StringUtil.spliceURL("/ops.gif", mTableConfig.http,mTableConfig.attribMap), new DefaultOptionsCallback());
            mTableConfig.clearAttribMap();
        }
    }

    @Override
    public BaseDBTable getTable() {
        return mDBTable;
    }

    @Override
    public void setIPSToRepeatDBTable(List<String> ipList) {
        // Logs and returns without effect when either table is absent.
        if (mDBTable == null) {
            JLog.d(this, "Wakanda", "DBTable对象不能为空");
            return;
        }
        if (mRepeatDBTable == null) {
            JLog.d(this, "Wakanda", "此DBTable不支持重发数据功能");
            return;
        }
        mRepeatDBTable.setStaticIPS(ipList);
    }

    public class DefaultOptionsCallback implements IOptionsCallback {
        @Override
        public void success(boolean isAPM) {
            mDBTable.setIsCanable(isAPM);
            mRepeatDBTable.setIsCanable(isAPM);
        }

        @Override
        public void failure() {}
    }

    @Override
    public void onDestory() {
        if (mDBTable != null) {
            mDBTable.onDestory();
        }

        if (mRepeatDBTable != null) {
            mRepeatDBTable.onDestory();
        }

        if (mGuard != null) {
            mGuard.onDestory();
        }

        if (ipList != null) {
            ipList.clear();
            ipList = null;
        }
    }

    private class DefaultManagementDataBaseCallback implements IDataBaseCallback {

        @Override
        public void onSuccess(int mCode, String mMessage) {

        }

        @Override
        public void onFailure(int mCode, String mMessage) {

        }

        @Override
        public void onException(int mCode, String mMessage, String aesKey, String pn, List<DBData> dbDataList, long time) {
            // Each record in the batch becomes one repeat-table row holding the repeat table's
            // http, the record's JSON as text, and the shared time, aesKey and pn. The passed list
            // is then cleared, so the caller sees it empty; a null or empty list is ignored.
            if (mRepeatDBTable != null && dbDataList != null && dbDataList.size() > 0) {
                for (DBData dbData : dbDataList) {
                    ContentValues values = new ContentValues();
                    values.put("http", mRepeatDBTable.getTableConfig().http);
                    values.put("data", dbData.data.toString());
                    values.put("time", time);
                    values.put("aeskey", aesKey);
                    values.put("pn", pn);
                    mRepeatDBTable.insert(values);
                }
                dbDataList.clear();
            }
        }

        @Override
        public void onExceptionForSingle(int mCode, String mMessage, String aesKey, String pn, DBData dbData, long time) {
            // Same row layout as onException, for one record; a null record is ignored.
            if (mRepeatDBTable != null && dbData != null) {
                ContentValues values = new ContentValues();
                values.put("http", mRepeatDBTable.getTableConfig().http);
                values.put("data", dbData.data.toString());
                values.put("time", time);
                values.put("aeskey", aesKey);
                values.put("pn", pn);
                mRepeatDBTable.insert(values);
            }
        }
    }

    /**
     * Pops the head of ipList and returns it, or null when the list is null or empty.
     */
    private String obtainDomainHttp() {
        String domain = null;
        if (ipList != null && ipList.size() > 0) {
            domain = ipList.get(0);
            ipList.remove(0);
        }
        return domain;
    }
}
