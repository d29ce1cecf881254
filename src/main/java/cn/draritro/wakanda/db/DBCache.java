package cn.draritro.wakanda.db;

import cn.draritro.wakanda.db.entity.DBDataHolder;
import cn.draritro.wakanda.db.operators.BaseOperator;

/**
 * 数据入库, 入库后唤醒表的发送线程
 */
public class DBCache {

    private BaseOperator mOperator;
    private QuiverDBHelper mDBHelper;

    public DBCache(BaseOperator operator, QuiverDBHelper dbHelper) {
        mOperator = operator;
        mDBHelper = dbHelper;
    }

    public void saveDataToDB(DBDataHolder holder) {
        mDBHelper.open().insert(holder.tableName, null, holder.values);
        mOperator.notifyBowl();
    }

    public void destory() {
        mOperator = null;
        mDBHelper = null;
    }
}
