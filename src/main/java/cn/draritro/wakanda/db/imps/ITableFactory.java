/*
 * Releasable source of a table that can also take IPs for repeat sending.
 */
package cn.draritro.wakanda.db.imps;

import cn.draritro.wakanda.db.tables.BaseDBTable;

import java.util.List;

public interface ITableFactory extends IData {
    public BaseDBTable getTable();

    public void setIPSToRepeatDBTable(List<String> ips);
}
