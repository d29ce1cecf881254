/*
 * Table variant whose rows carry a host, an aeskey, pn, data and time. Its only write path is
 * insert with ContentValues, queued through a DBCache built around a RepeatDBTableOperator. The
 * string-based inserts and deleteOverSingle store or remove nothing and only report the isCanable
 * state. Queries go straight to QuiverDBHelper, including queryRepeatDataWithLimit, which returns
 * RepeatDBData rows capped by POST_MAX_NUM. It also holds a list of static IPs set by callers.
 */
package cn.draritro.wakanda.db.tables;

import android.content.ContentValues;
import android.content.Context;

import androidx.annotation.NonNull;

import cn.draritro.wakanda.db.DBCache;
import cn.draritro.wakanda.db.entity.DBData;
import cn.draritro.wakanda.db.entity.DBDataHolder;
import cn.draritro.wakanda.db.entity.RepeatDBData;
import cn.draritro.wakanda.db.operators.RepeatDBTableOperator;
import cn.draritro.wakanda.db.pools.BasePool;

import java.util.List;

/***
 * 重复数据表: 数据只能通过 ContentValues 插入
 */
public class RepeatDBTable extends BaseDBTable {

    private List<String> staticIPS = null;
    private RepeatDBTableOperator mOperator = null;

    public RepeatDBTable(@NonNull Context ctx, @NonNull TableConfig tableConfig) {
        super(ctx, tableConfig);
    }

    /**
     * Runs during the base constructor, so it may use only mTableConfig. Unlike the base schema,
     * it has an aeskey column and no data_size or level column.
     */
    public RepeatDBTable createSQL() {
        SQLSentence = "CREATE TABLE IF NOT EXISTS " + mTableConfig.tableName
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "http TEXT, "
                + "aeskey TEXT, "
                + "pn TEXT, "
                + "data TEXT, "
                + "time INTEGER"
                + ");";
        return this;
    }

    //表域名
    public BasePool obtainPool() {
        return domainPool;
    }

    public List<String> getStaticIPS() {
        return staticIPS;
    }

    public void setStaticIPS(List<String> staticIPS) {
        this.staticIPS = staticIPS;
    }

    public RepeatDBTable builder() {
        super.builder();
        //操作类初始化
        mOperator = new RepeatDBTableOperator(this);
        // mDBCache is created only here, so insert with ContentValues must wait for builder.
        mOperator.run();
        //初始化源操作辅助类
        mDBCache = new DBCache(mOperator, mDBHelper);
        return this;
    }

    /**
     * 销毁
     */
    @Override
    public void onDestory() {
        super.onDestory();
    }

    /**
     * 不做任何插入
     *
     * @param data 数据
     * @param pn   pn 字段值
     */
    @Override
    public long insert(String data, String pn) {
        // Returns 0 when enabled and -1 when disabled; no row is written in either case.
        return (getIsCanable() ? 0 : -1l);
    }

    @Override
    public long insert(String data, String pn, LevelType level) {
        return (getIsCanable() ? 0 : -1l);
    }

    /**
     * 不做任何插入
     *
     * @param data   数据
     * @param pn     pn 字段值
     * @param aesKey 密钥
     */
    @Override
    public long insert(String data, String pn, String aesKey, LevelType level) {
        return (getIsCanable() ? 0 : -1l);
    }

    @Override
    public void insert(ContentValues value) {
        // The null check comes before the isCanable check, so a null argument throws even on a
        // disabled table.
        if (value == null) {
            throw new IllegalArgumentException("values object can't be null...");
        }
        if (getIsCanable()) {
            // Nothing here checks the values against the columns above, so their keys must match
            // them.
            DBDataHolder holder = new DBDataHolder(value, getTableName());
            mDBCache.saveDataToDB(holder);
        } else {
            //低级别 溢出
        }
    }

    @Override
    public int query() {
        if (mDBHelper != null) {
            if (!getIsCanable()) {
                // -1 marks a disabled table, not an empty one.
                return -1;//低级别 溢出
            } else {
                return mDBHelper.query(this);
            }

        } else {
            throw new RuntimeException("invoke query, 尚未正常初始化数据库操作类DBHelper...");
        }
    }

    @Override
    public List<DBData> queryWithLimit() {
        if (mDBHelper != null) {
            if (!getIsCanable()) {
                return null;//低级别 溢出
            } else {
                return mDBHelper.queryWithLimit(this, mTableConfig.POST_MAX_NUM);
            }

        } else {
            throw new RuntimeException("invoke queryWithLimit, 尚未正常初始化数据库操作类DBHelper...");
        }
    }

    /**
     * 直接根据表名与data_id删除数据
     */
    @Override
    public void delete(String id) {
        if (mDBHelper != null) {
            if (getIsCanable()) {
                mDBHelper.deleteFromById(this, id);
            }
        } else {
            throw new RuntimeException("delete insert, 尚未正常初始化数据库操作类DBHelper...");
        }
    }

    /**
     * 不做任何删除
     *
     * @param privateDatas 数据列表
     */
    @Override
    public void deleteOverSingle(List<DBData> privateDatas) {
        // Nothing is deleted in either state.
        if (!getIsCanable()) {
            // 不用做什么溢出情况
        }
    }

    public List<RepeatDBData> queryRepeatDataWithLimit() {
        if (!getIsCanable()) {
            return null;//低级别 溢出
        } else {
            // Returns up to POST_MAX_NUM rows typed as RepeatDBData, so at most 6 with the default
            // config.
            return mDBHelper.queryRepeatDataWithLimit(this, mTableConfig.POST_MAX_NUM);
        }
    }

}
