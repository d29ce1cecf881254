package cn.draritro.wakanda;

import android.content.Context;

import cn.draritro.hawkeye.Hawkeye;
import cn.draritro.hawkeye.ReportData;
import cn.draritro.wakanda.db.Factorys.DBTableFactory;
import cn.draritro.wakanda.db.tables.BaseDBTable;
import cn.draritro.wakanda.db.tables.DBTable;

import java.util.HashMap;
import java.util.Map;

/**
 * Wakanda 入口: 按 TableConfig 创建数据表(含 _repeat 重发表与 Guard), 同名表只创建一次
 */
public class Wakanda {

    private static Wakanda instance = null;

    private Context mContext = null;

    private boolean isDebug = false;

    private final Map<String, DBTableFactory> factoryMap = new HashMap<String, DBTableFactory>();

    private Wakanda() {
    }

    public static synchronized Wakanda getInstance() {
        if (instance == null) {
            instance = new Wakanda();
        }
        return instance;
    }

    public synchronized DBTable obtainDBTable(Context context, BaseDBTable.TableConfig tableConfig) {
        mContext = context.getApplicationContext();
        DBTableFactory factory = factoryMap.get(tableConfig.tableName);
        if (factory == null) {
            factory = new DBTableFactory(mContext, tableConfig);
            factoryMap.put(tableConfig.tableName, factory);
        }
        return (DBTable) factory.getTable();
    }

    public Context getContext() {
        return mContext;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public boolean getDebug() {
        return isDebug;
    }

    public ReportData obtainReportData() {
        return Hawkeye.getInstance().obtainReportData();
    }

    public synchronized void onDestory() {
        for (DBTableFactory factory : factoryMap.values()) {
            factory.onDestory();
        }
        factoryMap.clear();
    }
}
