/*
 * Wraps one SQLite database file in a process-wide singleton that hands out a single shared
 * writable connection, reference-counted so that nested open/close pairs keep it alive until the
 * last close. Callers must call open before creating tables, inserting, querying, updating or
 * deleting, and most of those methods log a warning instead of failing when the connection is
 * closed. Tables are passed as BaseDBTable objects that supply their names, and the schema comes
 * from callers through createNewTableInDB, because the helper's onCreate does nothing. The two
 * limited queries turn rows into entity objects and delete rows whose JSON cannot be parsed, and
 * for repeat data also rows older than 72 hours.
 */
package cn.draritro.wakanda.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.draritro.jarvis.log.JLog;
import cn.draritro.wakanda.db.entity.DBData;
import cn.draritro.wakanda.db.entity.RepeatDBData;
import cn.draritro.wakanda.db.tables.BaseDBTable;
import cn.draritro.wakanda.db.tables.RepeatDBTable;
import cn.draritro.wakanda.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class QuiverDBHelper {

    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static QuiverDBHelper mInstance;
    //数据库版本
    final int VERSION = 1;

    private SQLiteDatabase mSQLiteDatabase;
    private Context mContext;
    private DBHelper mDBHelper;
    /**
     * Counts open calls not yet matched by close; close only closes the connection when this drops
     * to zero.
     */
    private AtomicInteger openCounter; // 统计数据库打开次数

    private QuiverDBHelper() {
    }

    /**
     * Only the context from the first getInstance call is kept, since later calls return the
     * existing instance.
     */
    private QuiverDBHelper(Context context) {
        mContext = context;
        mDBHelper = new DBHelper(mContext);
        openCounter = new AtomicInteger();
    }

    /**
     * Returns the shared instance.
     *
     * @param context context
     * @return instance of QuiverDBHelper
     */
    public static QuiverDBHelper getInstance(@NonNull final Context context) {
        // The unsynchronized check skips the lock once the instance exists; the second check
        // inside the lock stops two threads from each creating one.
        if (mInstance == null) {
            synchronized (QuiverDBHelper.class) {
                if (mInstance == null) {
                    mInstance = new QuiverDBHelper(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * open database
     *
     * @return instance of SQLiteDatabase
     */
    public synchronized SQLiteDatabase open() {
        // An already open connection is reused, but the counter still rises, so every open needs
        // its own matching close.
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            JLog.w(this, "Wakanda", "Database was opened!");
            openCounter.incrementAndGet();
            return mSQLiteDatabase;
        }

        // Only the call that moves the counter to 1 asks the helper for the writable database. For
        // example, open, then close (count 1 to 0, connection closed), then open again (count 0 to
        // 1) reopens it.
        if (openCounter.incrementAndGet() == 1) {
            mSQLiteDatabase = mDBHelper.getWritableDatabase();
        } else {
            JLog.w(this, "Wakanda", "Database was already opened!");
        }
        return mSQLiteDatabase;
    }

    /**
     * Executes a create table statement
     *
     * @param sql create table SQL sentence
     */
    public synchronized void createNewTableInDB(@NonNull String sql) {
        if (TextUtils.isEmpty(sql)) {
            throw new IllegalArgumentException("sentence param IllegalArgument...");
        }

        // Relies on open having been called; the connection is not checked here.
        mSQLiteDatabase.execSQL(sql);
    }

    /**
     * Inserts a row into the database
     *
     * @param baseDBTable inserted table
     * @param values      key-value
     */
    public synchronized long insert(BaseDBTable baseDBTable, ContentValues values) {
        // -1 is returned on every early exit, the same value SQLiteDatabase.insert returns when
        // the insert fails.
        long result = -1;
        if (mContext == null) {
            JLog.w(this, "Wakanda", "mContext is Null when insert data to database");
            return result;
        }

        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            // A connection that opened read-only cannot take writes, so the insert is skipped.
            if (mSQLiteDatabase.isReadOnly()) {
                JLog.w(this, "Wakanda", "Your memory is not enough!");
                return result;
            }
            result = mSQLiteDatabase.insert(baseDBTable.getTableName(), null, values);
        } else {
            JLog.w(this, "Wakanda",
                    "Did you call method 'open' before you call this method?");
        }
        return result;
    }

    /**
     * Returns the number of rows in the table by selecting all of them and counting the cursor, or
     * -1 when the connection is not open.
     */
    public synchronized int query(BaseDBTable baseDBTable) {
        int result = -1;
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            String sql = "select * from " + baseDBTable.getTableName();
            Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
            try {
                if (cursor != null) {
                    result = cursor.getCount();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            JLog.w(this, "Wakanda", "mSQLiteDatabase is Null when delete data from database");
        }

        return result;
    }

    public synchronized void update(String tableName, ContentValues values, String rowId) {
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            if (values == null || TextUtils.isEmpty(tableName)) {
                return;
            }

            // Targets a single row by its _id, with rowId passed as a bound argument rather than
            // joined into the SQL.
            String whereClause = BaseColumns._ID + "=?";
            String[] whereArgs = {String.valueOf(rowId)};
            mSQLiteDatabase.update(tableName, values, whereClause, whereArgs);
        } else {
            JLog.w(this, "Wakanda", "mSQLiteDatabase is Null when delete data from database");
        }
    }

    /**
     * The instanceof test is false only when repeatDBTable is null, so a null table yields null.
     */
    public synchronized List<RepeatDBData> queryRepeatDataWithLimit(RepeatDBTable repeatDBTable, int count) {
        if (!(repeatDBTable instanceof RepeatDBTable)) {
            return null;
        }

        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            if (count <= 0) {
                return null;
            }
            // Oldest rows first by _id, at most count of them; "limit 0," means starting at offset
            // 0.
            String sql = "select * from " + repeatDBTable.getTableName() + " order by _id limit 0," + count;
            Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
            if (cursor == null) {
                return null;
            }

            List<RepeatDBData> infos = null;
            try {
                infos = new ArrayList<>();
                while (cursor.moveToNext()) {
                    int rowId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
                    String http = cursor.getString(cursor.getColumnIndex("http"));
                    String strData = cursor.getString(cursor.getColumnIndex("data"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    String aesKey = cursor.getString(cursor.getColumnIndex("aeskey"));
                    String packageName = cursor.getString(cursor.getColumnIndex("pn"));

                    // 72 hours is 259,200,000 ms, which still fits in int arithmetic. Expired rows
                    // are deleted while the cursor is open; the nested delete can take the monitor
                    // because this thread already holds it.
                    if (System.currentTimeMillis() - time > 72 * 60 * 60 * 1000) {//存放超过 72 小时就删除
                        deleteFromById(repeatDBTable, rowId + "");
                        continue;
                    }

                    JSONObject jsonData = StringUtil.stringToJSONObject(strData);
                    if (jsonData == null) {
                        deleteFromById(repeatDBTable, rowId + "");
                        continue;
                    }
                    RepeatDBData info = new RepeatDBData(rowId, http, aesKey, packageName, jsonData, time);
                    infos.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return infos;
        } else {
            JLog.w(this, "Wakanda", "mSQLiteDatabase is Null when delete data from database");
        }
        return null;
    }

    public synchronized List<DBData> queryWithLimit(BaseDBTable baseDBTable, int count) {
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            if (count <= 0) {
                JLog.w(this, "Wakanda", "count \u53ea\u80fd\u5927\u4e8e 0");
                return null;
            }
            // Rows with the highest level come first, so the trimming below drops the lowest-level
            // rows.
            String sql = "select * from " + baseDBTable.getTableName() + " order by level DESC limit 0," + count;
            Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
            if (cursor == null) {
                return null;
            }

            List<DBData> infos = null;
            try {
                infos = new ArrayList<>();
                long totalSize = 0;//入库的数据的总大小
                while (cursor.moveToNext()) {
                    int rowId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
                    String strData = cursor.getString(cursor.getColumnIndex("data"));
                    // data_size is read as an int and widened to long for the running total.
                    long dataSize = cursor.getInt(cursor.getColumnIndex("data_size"));
                    String packageName = cursor.getString(cursor.getColumnIndex("pn"));

                    String http = cursor.getString(cursor.getColumnIndex("http"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    int level = cursor.getInt(cursor.getColumnIndex("level"));

                    JSONObject jsonData = StringUtil.stringToJSONObject(strData);
                    if (jsonData == null) {
                        deleteFromById(baseDBTable, "" + rowId);
                        continue;
                    }
                    DBData info = new DBData(rowId, http, jsonData, dataSize, packageName, time, level);
                    infos.add(info);

                    totalSize += dataSize;
                }

                //超过4M时去掉后一半数据
                if (totalSize > 4 * 1024 * 1024) {
                    int infosSize = infos.size();
                    // Runs only when the sizes add up to more than 4 MiB (4,194,304 bytes). It
                    // removes from the end down to index n/2, keeping the first n/2 rows rounded
                    // down. For 5 rows, i runs 4, 3, 2 and 2 rows remain.
                    for (int i = infosSize - 1; i > infosSize / 2 - 1; i--) {
                        infos.remove(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return infos;
        } else {
            JLog.w(this, "Wakanda", "mSQLiteDatabase is Null when delete data from database");
        }
        return null;
    }

    /**
     * Delete from database
     *
     * @param baseDBTable   delete from
     * @param whereClause   the optional WHERE clause to apply when deleting
     * @param whereArgs the arguments for the WHERE clause
     */
    public synchronized void delete(BaseDBTable baseDBTable, String whereClause, String[] whereArgs) {
        // Deletes are refused when no context was stored, just as inserts are.
        if (mContext == null) {
            JLog.w(this, "Wakanda", "mContext is Null when delete data from database");
            return;
        }

        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            if (mSQLiteDatabase.isReadOnly()) {
                JLog.w(this, "Wakanda", "Your memory is not enough!");
                return;
            }
            mSQLiteDatabase.delete(baseDBTable.getTableName(), whereClause, whereArgs);

        } else {
            JLog.w(this, "Wakanda",
                    "Did you call method 'open' before you call this method?");
        }
    }

    /**
     * Not synchronized itself, but the delete it calls is.
     */
    public void deleteFromById(BaseDBTable baseDBTable, String rowId) {
        String whereClause = BaseColumns._ID + "=?";
        String[] whereArgs = {rowId};
        delete(baseDBTable, whereClause, whereArgs);
    }

    /**
     * Removes every row whose _id is less than or equal to rowId; for example, "10" clears ids 1
     * through 10.
     */
    public void deleteMuchDataFromById(BaseDBTable baseDBTable, String rowId) {
        String whereClause = BaseColumns._ID + "<=?";
        String[] whereArgs = {rowId};
        delete(baseDBTable, whereClause, whereArgs);
    }

    /**
     * close database once the open counter drops to zero
     */
    public synchronized void close() {
        // Closing an already closed connection does not lower the counter, so extra close calls
        // cannot push it below zero.
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            if (openCounter.decrementAndGet() == 0) {
                // Closing database
                mSQLiteDatabase.close();
            }
        } else {
            JLog.w(this, "Wakanda", "Database was closed!");
        }
    }

    /**
     * Names the database file; onCreate is empty because tables are created later through
     * createNewTableInDB.
     */
    private class DBHelper extends SQLiteOpenHelper {
        public DBHelper(@NonNull Context context) {
            // 数据库文件名为wakanda_database.db
            super(context, "wakanda_database.db", null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
