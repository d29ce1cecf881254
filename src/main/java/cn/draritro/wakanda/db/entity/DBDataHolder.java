/*
 * Pairs a row's ContentValues with the name of its table; onDestory empties the values and drops
 * both references.
 */
package cn.draritro.wakanda.db.entity;

import android.content.ContentValues;

import cn.draritro.wakanda.db.imps.IData;

import java.io.Serializable;

public class DBDataHolder implements IData, Serializable {

    public ContentValues values;/**数据的存放仓库*/
    public String tableName;/**数据仓库对应的数据库表名称*/

    public DBDataHolder(ContentValues values, String tableName) {
        this.values = values;
        this.tableName = tableName;
    }

    @Override
    public void onDestory() {
        if (values != null) {
            values.clear();
            values = null;
        }
        tableName = null;
    }
}
