/*
 * Storage operations a table offers: inserting strings (optionally with level and pn) or prepared
 * ContentValues, reading a limited batch, counting rows, deleting sent rows and updating.
 */
package cn.draritro.wakanda.db.imps;

import android.content.ContentValues;

import cn.draritro.wakanda.db.entity.DBData;
import cn.draritro.wakanda.db.tables.BaseDBTable;

import java.util.List;

public interface IDatabase {

    /* 插入数据 */
    long insert(String table, String data);
    long insert(String table, String data, BaseDBTable.LevelType levelType);
    long insert(String table, String data,String pn, BaseDBTable.LevelType levelType);

    /** 插入数据 */
    void insert(ContentValues values);

    /* 查询数据 */
    List<DBData> queryWithLimit();

    /* 查询数据总条数 */
    int query();

    /* 删除已发送成功的数据 */
    void delete(String tableName);

    /* 删除以发送过的单条数据 */
    void deleteOverSingle(List<DBData> dbDataList);

    /* 更新数据 */
    void update(String table, ContentValues values, String where);
}
