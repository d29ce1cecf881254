/*
 * Shared base for a table kept in the app's database through QuiverDBHelper. The constructor
 * builds the CREATE TABLE statement, builder creates the table and a pool of data-source hosts,
 * and the class holds the table's TableConfig. Subclasses supply insert, query and delete, and
 * create mDBCache after calling builder. Calls go constructor, then builder, then data operations,
 * then onDestory. The volatile isCanable flag, so a change made on one thread is seen by others,
 * lets subclasses turn operations into no-ops or -1 and null results.
 */
package cn.draritro.wakanda.db.tables;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.draritro.jarvis.log.JLog;
import cn.draritro.wakanda.db.DBCache;
import cn.draritro.wakanda.db.QuiverDBHelper;
import cn.draritro.wakanda.db.imps.IData;
import cn.draritro.wakanda.db.imps.IDataBaseCallback;
import cn.draritro.wakanda.db.imps.IDatabase;
import cn.draritro.wakanda.db.imps.ITable;
import cn.draritro.wakanda.db.pools.BasePool;

import java.util.List;

import java.util.Map;

/**
 * 数据表 及操作
 * <p>
 * 插入与查询操作由子类具体实现,
 * DBTable extend BaseDBTable
 * 由于RepeatDBTable中包含其它字段 只能 在子类中去匹配完成
 */
public abstract class BaseDBTable implements IDatabase, ITable {

    protected String SQLSentence = "";
    protected QuiverDBHelper mDBHelper = null;
    /**
     * Filled in builder and null until then, so obtainPool in the subclasses returns null before
     * builder runs.
     */
    protected BasePool<String> domainPool = null;
    protected TableConfig mTableConfig = null;
    protected DBCache mDBCache = null;
    //是否满足操作数据库的条件
    protected volatile boolean isCanable = true;

    protected BaseDBTable(@NonNull Context ctx, @NonNull TableConfig tableConfig) {

        mTableConfig = tableConfig;
        JLog.d(this, "Wakanda", "BaseDBTable Constructor invoke : " + tableConfig.tableName);

        //QuiverDBHelper 为单例
        mDBHelper = QuiverDBHelper.getInstance(ctx);
        mDBHelper.open();
        // createSQL is called from this constructor, so a subclass override runs before the
        // subclass's own field initializers and may rely only on mTableConfig, which is set above.
        createSQL();
    }

    /**
     * 创建表
     */
    @Override
    public BaseDBTable builder() {
        // Normally non-empty, because the constructor has already run createSQL.
        if (!TextUtils.isEmpty(SQLSentence)) {
            if (mDBHelper != null) {
                mDBHelper.open();
                mDBHelper.createNewTableInDB(SQLSentence);
                //初始化域名池
                domainPool = new BasePool<>();
                // The pool drops nulls and duplicates and the list goes in first, so domainHttps
                // [a, b, a] with http b gives a pool of a then b.
                if (null != mTableConfig.domainHttps && mTableConfig.domainHttps.size() > 0) {
                    domainPool.addElement(mTableConfig.domainHttps);
                }
                if (!TextUtils.isEmpty(mTableConfig.http)) {
                    domainPool.addElement(mTableConfig.http);
                }
            } else {
                throw new RuntimeException("尚未正常初始化数据库操作类DBHelper...");
            }
        } else {
            throw new RuntimeException("创建数据库表的语句 sqlSentence 不能为空,建议再调用此接口前先调用createSql接口");
        }
        return this;
    }

    /**
     * Does nothing here; DBTable overrides it to pass the callback to its operator.
     */
    public void setIDataBaseCallback(IDataBaseCallback callback) {
    }

    /**
     * 拼接创建表的Sql命令
     */
    public BaseDBTable createSQL() {
        // IF NOT EXISTS means a repeated builder call, or a restart with an existing table, leaves
        // the table and its rows as they are.
        SQLSentence = "CREATE TABLE IF NOT EXISTS " + mTableConfig.tableName
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "http TEXT, "
                + "data TEXT, "
                + "data_size INTEGER, "
                + "pn TEXT, "
                + "time INTEGER, "  //插入时间
                + "level INTEGER"
                + ");";
        return this;
    }

    public void update(String table, ContentValues value, String whereClause) {
        mDBHelper.update(table, value, whereClause);
    }

    /**
     * 获取表名
     */
    public String getTableName() {
        return mTableConfig.tableName;
    }

    @Override
    public String getSQLSentence() {
        return SQLSentence;
    }

    @Override
    public String getHttp() {
        return mTableConfig.http;
    }

    @Override
    public String getDBName() {
        // Every table shares this one database file name.
        return "wakanda_database.db";
    }

    public void setTableConfig(@NonNull TableConfig tableConfig) {
        mTableConfig = tableConfig;
    }

    public TableConfig getTableConfig() {
        return mTableConfig;
    }

    public boolean getIsCanable() {
        return isCanable;
    }

    public void setIsCanable(boolean canable) {
        isCanable = canable;
    }


    /**
     * 销毁对象把引用设置为空
     */
    @Override
    public void onDestory() {
        // After this mTableConfig is null, so getTableName, getHttp and the subclass operations
        // that read the config throw NullPointerException if called again.
        if (mDBCache != null) {
            mDBCache.destory();
            mDBCache = null;
        }

        if (mTableConfig != null) {
            mTableConfig.onDestory();
            mTableConfig = null;
        }

        if (domainPool != null) domainPool.onDestory();
    }

    /**
     * lType is the value written to the level column, so LEVEL_1 stores 1.
     */
    public enum LevelType {
        LEVEL_1(1), LEVEL_2(2), LEVEL_3(3);

        public int lType = 1;

        LevelType(int lType) {
            this.lType = lType;
        }
    }

    ;

    /**
     * 数据表配置: 数据源域名列表, 域名IP列表等
     */
    public static class TableConfig implements IData {

        /**
         * Used by the subclasses as the row limit for each queryWithLimit call.
         */
        public int POST_MAX_NUM = 6;        // 每次查询的最大条数

        public String tableName = "";

        public String http = null;

        public List<String> ipHttp = null;  //IP地址列表

        public List<String> domainHttps = null; //域名地址列表

        public Map<String, String> attribMap = null;

        public boolean isOpenObtainDomain = true; //是否启用主动域名解析

        public boolean isDomestic = true;

        public boolean isAutoFillUrlIndex = true; //是否自动填充整包发包URL

        public boolean isOpenAPMStatus = true; //是否开启APM 三方状态回调

        /**
         * 2 * 60 * 1000 = 120000 milliseconds.
         */
        public long REST_POST_TIME = 2 * 60 * 1000; //休眠时间 2分钟

        public boolean isNeedRepeatTable = true; //是否需要启用重复表

        public void clearAttribMap() {
            if (attribMap != null) {
                attribMap.clear();
                attribMap = null;
            }
        }

        @Override
        public void onDestory() {
            // The lists are cleared in place, so any other holder of the same list objects also
            // sees them empty.
            if (ipHttp != null) {
                ipHttp.clear();
                ipHttp = null;
            }

            if (domainHttps != null) {
                domainHttps.clear();
                domainHttps = null;
            }

            clearAttribMap();
        }
    }

}
