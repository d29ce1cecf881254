/*
 * A releasable table that builds its SQL and exposes its names, endpoint and pool.
 */
package cn.draritro.wakanda.db.imps;

import cn.draritro.wakanda.db.pools.BasePool;

public interface ITable extends IData {
    public ITable createSQL();
    public ITable builder();
    public BasePool obtainPool();
    public String getDBName();
    public String getTableName();
    public String getHttp();
    public String getSQLSentence();
}
