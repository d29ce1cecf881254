/*
 * Reports the outcome of table operations; the exception variants also pass the affected records,
 * as a list or singly, with aesKey, pn and time.
 */
package cn.draritro.wakanda.db.imps;

import cn.draritro.wakanda.db.entity.DBData;

import java.util.List;

public interface IDataBaseCallback {
    public void onSuccess(int mCode, String mMessage);
    public void onFailure(int mCode, String mMessage);
    public void onException(int mCode, String mMessage, String aesKey, String pn, List<DBData> dbDataList, long time);
    public void onExceptionForSingle(int mCode, String mMessage, String aesKey, String pn, DBData dbData, long time);
}
