/*
 * Creates and versions the SQLite database that holds a single download table. SQLiteOpenHelper
 * calls onCreate on the first open, and calls onUpgrade when the version passed to super is higher
 * than the stored one. An upgrade drops the table and rebuilds it, so every saved row is lost.
 */
package cn.draritro.tools.download2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Class desc ：下载数据库帮助类
 */

public class DownloadDatabaseHelper extends SQLiteOpenHelper {
    /**
     * This is the database file name, spelled as it stands, and changing it would open a separate,
     * empty database.
     */
    public static final String DATABASE_NAME = "dounload_db";
    public DownloadDatabaseHelper(Context context) {
        //指定数据库名和版本号
        //第三个参数允许我们在查询数据的时候返回一个自定义的Cursor，一般传入null
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建数据库sql语句
        String dowloadTableStatement = "create table if not exists "
                + "download" //表名 下载管理信息
                + " ( _id integer primary key autoincrement , "
                + "id integer, "
                + "name String, "
                + "url String , "//下载链接
                + "file String , "//文件路径
                + "totalsize long , "//总进度
                + "downloadedsize long , "//当前进度
                + "state integer , "//状态
                + "mode integer, "//下载方式
                + "eTag String,"
                + "image blob,"
                + "type int, "
                + "attach1 String, "
                + "attach2 String, "
                + "attach3 String "
                + ");";
        db.execSQL(dowloadTableStatement);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("android__log", "Upgrading database from version " + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        // The table is dropped first because the if not exists clause in onCreate would otherwise
        // keep the old table schema.
        db.execSQL("DROP TABLE IF EXISTS download");
        onCreate(db);
    }
}
