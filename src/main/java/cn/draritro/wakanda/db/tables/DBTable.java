/*
 * Main table that stores each payload as a row with its host, byte size, pn value, insert time and
 * priority level. builder creates the table, starts a DBTableOperator and wraps it with the helper
 * in a DBCache. Inserts hand a DBDataHolder to that cache rather than writing directly, while
 * queries and deletes call QuiverDBHelper at once. Each data method first checks isCanable, and
 * when it is false it reports -1 or null or skips the work.
 */
package cn.draritro.wakanda.db.tables;

import android.content.ContentValues;
import android.content.Context;

import androidx.annotation.NonNull;

import cn.draritro.jarvis.log.JLog;
import cn.draritro.wakanda.db.DBCache;
import cn.draritro.wakanda.db.entity.DBData;
import cn.draritro.wakanda.db.entity.DBDataHolder;
import cn.draritro.wakanda.db.imps.IDataBaseCallback;
import cn.draritro.wakanda.db.operators.DBTableOperator;
import cn.draritro.wakanda.db.pools.BasePool;

import java.util.List;

public class DBTable extends BaseDBTable {

    private DBTableOperator mOperator = null;

    public DBTable(@NonNull Context ctx, @NonNull BaseDBTable.TableConfig config) {
        super(ctx, config);
    }


    public DBTable builder() {
        //1.创建表
        super.builder();
        //2.初始化操作对象
        mOperator = new DBTableOperator(this);
        // The operator is started here, and mDBCache exists only once this method has run, so
        // every insert must wait for builder.
        mOperator.run();
        //3.初始化源操作辅助类
        mDBCache = new DBCache(mOperator, mDBHelper);
        return this;
    }

    /**
     * 获取配置的域名列表
     */
    @Override
    public BasePool obtainPool() {
        return domainPool;
    }


    /**
     * 设置IDatabase 状态回调
     */
    public void setIDataBaseCallback(IDataBaseCallback callback) {
        // Before builder, mOperator is null and the callback is dropped, not kept for later.
        if (mOperator != null) mOperator.setIDataBaseCallback(callback);
    }


    public void setTableConfig(Context ctx, @NonNull BaseDBTable.TableConfig tableConfig) {
        mTableConfig = tableConfig;
    }


    public TableConfig getTableConfig() {
        return mTableConfig;
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // The base cleanup runs first, releasing the cache, config and host pool, and then the
        // operator is torn down.
        if (mOperator != null) mOperator.onDestory();
    }

    @Override
    public long insert(String data, String pn) {
        long result = 0;
        if (!getIsCanable()) {
            result = -1l;  //低级别 溢出
        } else {
            // The three-argument insert is called for its effect only; this method returns 0 when
            // enabled and -1 when not, whatever that call returns.
            insert(data, pn, LevelType.LEVEL_1);
        }
        return result;
    }

    /**
     * @param data  数据
     * @param pn    pn 字段值
     * @param level 优先级
     */
    @Override
    public long insert(String data, String pn, @NonNull LevelType level) {
        long result = 0;
        if (mDBHelper == null) {
            throw new RuntimeException("invoke insert, 尚未正常初始化数据库操作类DBHelper...");
        }
        if (!getIsCanable()) {
            result = -1l;  //低级别 溢出
        } else {
            // String.getBytes uses the platform default charset. A payload over 1048576 bytes (1
            // MB) is not stored, and 0 is still returned.
            if (data.getBytes().length > 1048576l) { //1048576 1M
                //超过1M的数据不存储
            } else {
                // Goes through the four-argument insert with the host currently held in the
                // config.
                insert(mTableConfig.http, data, pn, level);
            }
        }
        return result;
    }

    /**
     * 使用不同域名 插入数据
     *
     * @param http  域名
     * @param data  数据
     * @param pn    pn 字段值
     * @param level 优先级
     */
    @Override
    public long insert(String http, String data, String pn, @NonNull LevelType level) {
        long result = 0;
        if (!getIsCanable()) {
            result = -1l;//低级别 溢出
        } else {
            // Writing the host back into the shared config makes it the default for later two- and
            // three-argument inserts: after one insert with host b, default inserts also go to b.
            mTableConfig.http = http;
            ContentValues cv = new ContentValues();
            cv.put("http", http);
            cv.put("data", data);
            cv.put("data_size", data.getBytes().length);
            cv.put("pn", pn);
            cv.put("time", System.currentTimeMillis());
            cv.put("level", level.lType);
            // The row is queued to DBCache with the table name; no row id comes back, so result
            // stays 0.
            DBDataHolder holder = new DBDataHolder(cv, getTableName());
            mDBCache.saveDataToDB(holder);
        }
        return result;
    }

    /**
     * 不做任何插入
     *
     * @param value 数据
     */
    @Override
    public void insert(ContentValues value) {
        if (!getIsCanable()) {
            //低级别 溢出
        }
    }

    /**
     * 查询数据总条数
     */
    @Override
    public int query() {
        if (mDBHelper != null) {
            if (!getIsCanable()) {
                // -1 marks a disabled table, distinct from a real count of 0.
                return  -1;//低级别 溢出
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
                // At most POST_MAX_NUM rows come back per call, 6 with the default config.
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
                // The id is the row's _id as text.
                mDBHelper.deleteFromById(this, id);
            } else {
                //什么也不用做
            }
        } else {
            throw new RuntimeException("delete insert, 尚未正常初始化数据库操作类DBHelper...");
        }
    }

    /**
     * 逐条删除数据
     */
    public void deleteOverSingle(List<DBData> list) {
        if (mDBHelper != null) {
            if (list != null && list.size() > 0) {
                if (getIsCanable()) {
                    for (DBData data : list) {
                        // Each record goes through delete, which checks the helper and isCanable
                        // again, so there is one helper call per row.
                        JLog.d(this, "Wakanda", "开始删除id为:" + data._id + "的数据库记录");
                        delete("" + data._id);
                    }
                } else {
                    //低级别 溢出
                }
            }
        } else {
            throw new RuntimeException("deleteOverSingle insert, 尚未正常初始化数据库操作类DBHelper...");
        }
    }

}
