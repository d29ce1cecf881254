/*
 * Stores pending orders in the private SQLite file fuse_order_info.db, one row per order ID, with
 * every column as text. Each method opens the database, performs one operation and closes it
 * again, so no connection is held between calls. createDB must run before the other methods,
 * because none of them create the table. Rows map one-to-one to CacheOrderInfo: insertData and
 * updateData read its getters, and queryAllData rebuilds objects through its six-argument
 * constructor.
 */
package cn.draritro.gamesdk.fuse.media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.draritro.gamesdk.base.util.Logger;

import java.util.ArrayList;

public class MediaOrderDbUtils {

    private static final String DATABASE_NAME = "fuse_order_info.db";    //数据库的名字
    private static final String TABLE_NAME = "order_info";   //表的名字

    private static final String COL_ORDER_ID = "order_id";  //订单ID
    private static final String COL_ORDER_PRICE = "order_price";  //订单的价格
    private static final String COL_ORDER_PAY_CHANNEL_ID = "order_pay_channel_id";  //订单的支付渠道
    private static final String COL_ORDER_CACHE_TIME = "order_cache_time";  //订单的被缓存的时间
    private static final String COL_LAST_QUERY_TIME = "last_query_time";  //上一次查询的时间
    private static final String COL_QUERY_COUNT = "query_count";  //被查询的次数


    // 创建一个数据库
    public static void createDB(Context context) {

        //根据数据库名创建或者打开数据库
        SQLiteDatabase sqLiteDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

        //在数据库里创建表
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "( " +
                COL_ORDER_ID + " text PRIMARY KEY , " +
                COL_ORDER_PRICE + " text , " +
                COL_ORDER_PAY_CHANNEL_ID + " text , " +
                COL_ORDER_CACHE_TIME + " text, " +
                COL_LAST_QUERY_TIME + " text," +
                COL_QUERY_COUNT + " text)");

        // The handle is closed right after the table is ensured; later methods open their own
        // handles.
        sqLiteDatabase.close();

    }

    // 向表里插入数据
    public static void insertData(Context context, CacheOrderInfo cacheOrderInfo) {
        Logger.d(" ======> insertData");
        SQLiteDatabase sqLiteDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // The transaction wraps a single insert, so the row is committed in one step.
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put(COL_ORDER_ID, cacheOrderInfo.getOrderId());   // 订单ID
        cv.put(COL_ORDER_PRICE, cacheOrderInfo.getPrice());  // 订单的价格
        cv.put(COL_ORDER_PAY_CHANNEL_ID, cacheOrderInfo.getPayChannelId());  // 订单的支付渠道
        cv.put(COL_ORDER_CACHE_TIME, cacheOrderInfo.getOrderCacheTime()); // 订单的被缓存的时间
        cv.put(COL_LAST_QUERY_TIME, cacheOrderInfo.getLastQueryTime()); // 上一次查询的时间
        cv.put(COL_QUERY_COUNT, cacheOrderInfo.getQueryCount());  // 被查询的次数
        // Because order_id is the primary key, inserting an existing ID fails without throwing
        // (insert returns -1), the old row stays, and the transaction still commits; changes to an
        // existing order must go through updateData.
        sqLiteDatabase.insert(TABLE_NAME, null, cv); //表名,空列名,ContentValues
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
        sqLiteDatabase.close();
    }

    // 从表里查询所有信息
    public static ArrayList<CacheOrderInfo> queryAllData(Context context) {

        Logger.d(" ======> queryAllData");

        ArrayList<CacheOrderInfo> arrayList = new ArrayList<CacheOrderInfo>();
        SQLiteDatabase sqLiteDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // rawQuery throws SQLiteException if createDB has not yet made the table.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        while (cursor.moveToNext()) {

            // Columns are looked up by name, so the table's column order does not matter; argument
            // order must match the CacheOrderInfo constructor.
            CacheOrderInfo cacheOrderInfo = new CacheOrderInfo(cursor.getString(cursor.getColumnIndex(COL_ORDER_ID)),
                    cursor.getString(cursor.getColumnIndex(COL_ORDER_PRICE)),
                    cursor.getString(cursor.getColumnIndex(COL_ORDER_PAY_CHANNEL_ID)),
                    cursor.getString(cursor.getColumnIndex(COL_ORDER_CACHE_TIME)),
                    cursor.getString(cursor.getColumnIndex(COL_LAST_QUERY_TIME)),
                    cursor.getString(cursor.getColumnIndex(COL_QUERY_COUNT)));
            arrayList.add(cacheOrderInfo);


            Logger.d(" ======> order_id : " + cacheOrderInfo.getOrderId() +
                    " , order_price : " + cacheOrderInfo.getPrice() +
                    " , order_pay_channel_id : " + cacheOrderInfo.getPayChannelId() +
                    " ,  order_cache_time : " + cacheOrderInfo.getOrderCacheTime() +
                    " , last_query_time : " + cacheOrderInfo.getLastQueryTime() +
                    " , query_count : " + cacheOrderInfo.getQueryCount());
        }
        cursor.close();
        // An empty table gives an empty list, never null.
        return arrayList;
    }


    //根据订单id删除表里对应的item
    public static void deleteData(Context context, String orderId) {

        Logger.d(" ======> deleteData");

        SQLiteDatabase sqLiteDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Removes the row whose order_id matches; an unknown or null ID deletes nothing.
        sqLiteDatabase.delete(TABLE_NAME, COL_ORDER_ID + " = ? ", new String[]{orderId});
        sqLiteDatabase.close();
    }

    //根据订单id更新表里对应的item
    public static void updateData(Context context, CacheOrderInfo cacheOrderInfo) {
        Logger.d(" ======> updateData");
        SQLiteDatabase sqLiteDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        ContentValues cv = new ContentValues();
        cv.put(COL_ORDER_ID, cacheOrderInfo.getOrderId());
        cv.put(COL_ORDER_PRICE, cacheOrderInfo.getPrice());
        cv.put(COL_ORDER_PAY_CHANNEL_ID, cacheOrderInfo.getPayChannelId());
        cv.put(COL_ORDER_CACHE_TIME, cacheOrderInfo.getOrderCacheTime()); // 订单的被缓存的时间
        cv.put(COL_LAST_QUERY_TIME, cacheOrderInfo.getLastQueryTime()); // 上一次查询的时间
        cv.put(COL_QUERY_COUNT, cacheOrderInfo.getQueryCount());  //被查询的次数
        // Matches rows by order_id; if none matches, nothing is written and no row is created.
        // order_id is rewritten with its own value.
        sqLiteDatabase.update(TABLE_NAME, cv, COL_ORDER_ID + " = ? ", new String[]{cacheOrderInfo.getOrderId()});
        sqLiteDatabase.close();
    }
}
