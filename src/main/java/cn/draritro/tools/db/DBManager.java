/*
 * Maps plain Java classes to SQLite tables by reflection. createTable builds a CREATE TABLE
 * statement from a class's declared fields and queues it as a Table. The nested helper runs every
 * queued statement when the database is created, and on a version upgrade it adds any columns that
 * the stored schema text does not mention. init must run before createTable, and every createTable
 * must run before the database is first opened, because onCreate only sees the tables registered
 * by then. Writes commit through openTransaction/closeTransaction, and reads rebuild objects by
 * matching cursor column names to field names.
 */
package cn.draritro.tools.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import cn.draritro.tools.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DBManager {

    /**
     * Lazily created by getInstance; every caller shares this one manager, its helper and its
     * table list.
     */
    private static DBManager instance = null;

    private DBHelper dbHelper;
    /**
     * Holds the writable handle only between openTransaction and closeTransaction, and is reset to
     * null afterwards.
     */
    private SQLiteDatabase database;

    /**
     * Statements queued by createTable and replayed by DBHelper.onCreate and onUpgrade; it stays
     * null until init runs.
     */
    private List<Table> tables;

    private DBManager() {
    }

    /**
     * 游标转实体类对象
     */
    private <T> T cursorToObject(Class cls, Cursor cursor)
            throws IllegalAccessException, InstantiationException, NoSuchFieldException {
        // Requires an accessible no-argument constructor; fields with no matching column keep
        // their constructor values.
        T object = (T) cls.newInstance();
        int columnCount = cursor.getColumnCount();
        Field field = null;
        Class c = null;
        String val = null;
        for (int i = 0; i < columnCount; i++) {
            // Each cursor column must name a declared field of cls, otherwise NoSuchFieldException
            // ends the conversion of the row.
            field = cls.getDeclaredField(cursor.getColumnName(i));
            c = field.getType();
            field.setAccessible(true);
            // Every column is read as text and parsed by field type, so a column "age" holding
            // "42" into an int field becomes 42 via Integer.parseInt; null or empty text leaves
            // the field untouched, and types not listed below (such as byte[]) are never set.
            val = cursor.getString(i);
            if (val != null && !"".equals(val)) {
                if (c.equals(byte.class) || c.equals(Byte.class)) {
                    field.set(object, Byte.parseByte(val));
                } else if (c.equals(short.class) || c.equals(Short.class)) {
                    field.set(object, Short.parseShort(val));
                } else if (c.equals(int.class) || c.equals(Integer.class)) {
                    field.set(object, Integer.parseInt(val));
                } else if (c.equals(long.class) || c.equals(Long.class)) {
                    field.set(object, Long.parseLong(val));
                } else if (c.equals(float.class) || c.equals(Float.class)) {
                    field.set(object, Float.parseFloat(val));
                } else if (c.equals(double.class) || c.equals(Double.class)) {
                    field.set(object, Double.parseDouble(val));
                } else if (c.equals(char.class) || c.equals(Character.class)) {
                    // Only the first character of the stored text is kept.
                    field.set(object, val.charAt(0));
                } else if (c.equals(boolean.class) || c.equals(Boolean.class)) {
                    // Boolean.parseBoolean yields true only for "true" in any case, so a stored
                    // "1" becomes false.
                    field.set(object, Boolean.parseBoolean(val));
                } else if (c.equals(String.class)) {
                    field.set(object, val);
                }
            }
        }
        return object;
    }

    /**
     * Returns the type with a leading space and a trailing comma so it can be appended straight
     * after a column name; callers that need the bare type drop the last character. Anything
     * unlisted, including boolean and char, maps to TEXT.
     */
    private String getSqlType(Class type) {
        if (String.class == type) {
            return " TEXT,";
        } else if (int.class == type || Integer.class == type) {
            return " INTEGER,";
        } else if (long.class == type || Long.class == type) {
            return " BIGINT,";
        } else if (float.class == type || Float.class == type) {
            return " FLOAT,";
        } else if (short.class == type || Short.class == type) {
            return " INT,";
        } else if (double.class == type || Double.class == type) {
            return " DOUBLE,";
        } else if (byte[].class == type) {
            return " BLOB,";
        } else {
            return " TEXT,";// default
        }
    }

    /**
     * 创建表的 sql 语句
     *
     * @param tableName 表名
     */
    private String buildCreateTableSql(Class cls, String tableName, String primaryKey) {

        // The key column and the other columns are collected separately so the key column always
        // comes first, whatever the field order.
        StringBuffer sqlBody = new StringBuffer();
        StringBuffer primaryKeyName = new StringBuffer();
        StringBuffer otherKeyName = new StringBuffer();

        sqlBody.append("create table if not exists " + tableName + " ");

        // Every declared field, static ones included, becomes a column.
        Field[] declaredFields = cls.getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            // fieldName
            String name = field.getName();
            if (name.equals(primaryKey)) {
                primaryKeyName.append("(");
                primaryKeyName.append(name);
                String sqlType = getSqlType(field.getType());
                // Drops the comma from the type and adds the constraint, so a long field "id"
                // gives "(id BIGINT PRIMARY KEY NOT NULL,".
                primaryKeyName.append(sqlType.substring(0, sqlType.length() - 1) + " PRIMARY KEY NOT NULL,");
            } else {
                otherKeyName.append(name).append(getSqlType(field.getType()));
            }
        }
        sqlBody.append(primaryKeyName.toString());
        sqlBody.append(otherKeyName.toString());
        // Removes the trailing comma, so a class User with long id and String name, keyed on "id",
        // yields "create table if not exists User (id BIGINT PRIMARY KEY NOT NULL,name TEXT);".
        sqlBody.deleteCharAt(sqlBody.length() - 1);
        sqlBody.append(");");
        return sqlBody.toString();

    }

    /**
     * 找到相差的数据库字段
     */
    private List<FieldBean> findMissingColumns(SQLiteDatabase db, Class cls, String tableName) {
        // Returns fields whose names do not appear in the table's stored CREATE statement. This is
        // a plain substring test, so a field "name" counts as present if some column such as
        // "username" contains it.
        List<FieldBean> missColumns = new ArrayList<>();
        Cursor cursor = null;
        String sql = null;

        String fieldName = null;
        String fieldType = null;

        Field[] declaredFields = cls.getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            // fieldName
            fieldName = field.getName();
            // fieldType
            fieldType = getSqlType(field.getType());

            // These three names are never reported as missing.
            if (fieldName.equals("_id") || fieldName.equals("$change") ||
                    fieldName.equals("serialVersionUID")) {
                continue;
            }

            sql = null;
            // The stored statement is re-read from sqlite_master once per field.
            cursor = db.rawQuery(String.format("select sql from sqlite_master where type = 'table' and name = '%s'", tableName),
                    null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    sql = cursor.getString(cursor.getColumnIndex("sql"));
                }
            } catch (Exception e) {
                LogUtils.e(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // When the table has no stored statement, every remaining field is reported as
            // missing.
            if (null == sql || !sql.contains(fieldName)) {
                missColumns.add(new FieldBean(fieldName, fieldType));
            }
        }
        return missColumns;
    }

    private void openTransaction() {
        try {
            // If this throws, the exception is only logged and database stays null, so the
            // caller's next use of database throws NullPointerException.
            database = dbHelper.getWritableDatabase();
            database.beginTransaction();
        } catch (SQLiteException exception) {
            LogUtils.e(exception);
        }
    }

    /**
     * Counts sqlite_master rows for the trimmed name; a null name or any exception gives false.
     */
    private boolean tableExists(String tableName) {
        boolean result = false;
        if (tableName == null) {
            return false;
        }
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
            Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{tableName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Always marks the transaction successful before ending it, so each write commits whatever it
     * did. The database is then closed and the field cleared; when database is already null,
     * nothing happens.
     */
    private void closeTransaction() {
        if (database != null) {
            database.setTransactionSuccessful();
            database.endTransaction();
            if (database.isOpen()) {
                database.close();
            }
            database = null;
        }
    }

    public static DBManager getInstance() {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the class's simple name as the table name. Nothing is written yet; the statement only
     * runs when the helper creates or upgrades the database.
     */
    public void createTable(Class tableName, String primaryKey) {
        String createTableSql = buildCreateTableSql(tableName, tableName.getSimpleName(), primaryKey);
        Table table = new Table(tableName, createTableSql, tableName.getSimpleName());
        tables.add(table);
    }

    /**
     * Same as above, but with an explicit table name in place of the class name.
     */
    public void createTable(Class tableName, String primaryKey, String table) {
        String createTableSql = buildCreateTableSql(tableName, table, primaryKey);
        Table tableObj = new Table(tableName, createTableSql, table);
        tables.add(tableObj);
    }

    public boolean delete(Class tableName, String whereClause, String[] whereArgs) {
        openTransaction();
        // True when at least one row matched and was removed.
        int rows = database.delete(tableName.getSimpleName(), whereClause, whereArgs);
        closeTransaction();
        return rows > 0;
    }

    public boolean delete(String tableName, String whereClause, String[] whereArgs) {
        openTransaction();
        int rows = database.delete(tableName, whereClause, whereArgs);
        closeTransaction();
        return rows > 0;
    }

    public boolean deleteByPrimaryKey(Class tableName, String ID, String value) {
        // Binds the value as an argument, so ID "id" and value "7" delete rows where id=7.
        return delete(tableName, ID + "=?", new String[]{value});
    }

    public boolean deleteData(Class tableName) {
        // A null where clause removes every row.
        return delete(tableName, null, null);
    }

    public boolean deleteData(String tableName) {
        return delete(tableName, null, null);
    }

    /**
     * Removes every row while the table itself remains; any exception is swallowed and reported as
     * false.
     */
    public boolean deleteTable(Class tableName) {
        boolean is = false;
        try {
            openTransaction();
            String sql = "DELETE FROM " + tableName.getSimpleName();
            database.execSQL(sql);
            closeTransaction();
            is = true;
        } catch (Exception e) {
        }
        return is;
    }

    /**
     * The statement runs inside a transaction that closeTransaction commits.
     */
    public void execSQL(String sql) {
        openTransaction();
        database.execSQL(sql);
        closeTransaction();
    }

    public void init(Context context, String databaseName, int databaseVersion) {
        // Replaces any earlier table list, so tables must be registered again after each init; the
        // database file is not opened here.
        tables = new ArrayList<>();
        dbHelper = new DBHelper(context, databaseName, databaseVersion);
    }

    public boolean insert(Class tableName, ContentValues values) {
        openTransaction();
        // insert returns the new row id, or -1 on failure, so only positive ids count as success.
        long result = database.insert(tableName.getSimpleName(), null, values);
        closeTransaction();
        return result > 0;
    }

    public boolean insert(String tableName, ContentValues values) {
        openTransaction();
        long result = database.insert(tableName, null, values);
        closeTransaction();
        return result > 0;
    }

    /**
     * All rows go into one transaction, but the result reflects only the last insert, and an empty
     * list returns false.
     */
    public boolean insert(List<ContentValues> values, Class tableName) {
        long result = -1;
        openTransaction();
        for (ContentValues value : values) {
            result = database.insert(tableName.getSimpleName(), null, value);
        }
        closeTransaction();
        return result > 0;
    }

    public boolean insert(List<ContentValues> values, String tableName) {
        long result = -1;
        openTransaction();
        for (ContentValues value : values) {
            result = database.insert(tableName, null, value);
        }
        closeTransaction();
        return result > 0;
    }

    /**
     * Returns null when the table is missing but an empty list when it has no rows. A conversion
     * exception is logged and the rows converted so far are returned. The readable database is
     * closed afterwards.
     */
    public <T> List<T> queryAll(Class tableName) {

        if (!tableExists(tableName.getSimpleName())) {
            return null;
        }

        List<T> list = new ArrayList<>();
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();

        Cursor cursor = readableDatabase.query(tableName.getSimpleName(), null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T t = cursorToObject(tableName, cursor);
                if (t != null) {
                    list.add(t);
                }
            }
        } catch (Exception exception) {
            LogUtils.e(exception);
        } finally {
            cursor.close();
            readableDatabase.close();
        }
        return list;
    }

    /**
     * Same flow as above, mapping rows from an explicitly named table onto the given class.
     */
    public <T> List<T> queryAll(Class Class, String tableName) {

        if (!tableExists(tableName)) {
            return null;
        }

        List<T> list = new ArrayList<>();
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();

        Cursor cursor = readableDatabase.query(tableName, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T t = cursorToObject(Class, cursor);
                if (t != null) {
                    list.add(t);
                }
            }
        } catch (Exception exception) {
            LogUtils.e(exception);
        } finally {
            cursor.close();
            readableDatabase.close();
        }
        return list;
    }

    /**
     * Only the first matching row is converted; the result is null for a missing table, no match
     * or a conversion failure.
     */
    public <T> T queryByPrimaryKey(Class tableName, String ID, String value) {

        if (!tableExists(tableName.getSimpleName())) {
            return null;
        }

        T t = null;
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();

        Cursor cursor = readableDatabase.query(tableName.getSimpleName(), null, ID + "=?", new String[]{value}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                t = cursorToObject(tableName, cursor);
            }
        } catch (Exception exception) {
            LogUtils.e(exception);
        } finally {
            cursor.close();
            readableDatabase.close();
        }
        return t;
    }

    public boolean update(Class tableName, ContentValues values, String whereClue, String[] args) {
        openTransaction();
        // True when at least one row changed.
        int rows = database.update(tableName.getSimpleName(), values, whereClue, args);
        closeTransaction();
        return rows > 0;
    }

    public boolean updateByPrimaryKey(Class tableName, ContentValues values, String ID, String value) {

        // Builds "ID=?" and binds the value, as deleteByPrimaryKey does.
        return update(tableName, values, ID + "=?", new String[]{value});

    }

    /**
     * An inner class, so it reads the outer manager's table list when the framework calls it.
     */
    private class DBHelper extends SQLiteOpenHelper {

        public DBHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // Runs each queued CREATE statement in registration order.
            for (Table table : tables) {
                sqLiteDatabase.execSQL(table.getSql());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

            // Reruns each create statement (which only takes effect for tables not yet present),
            // then adds missing columns. For example, adding int field age to User and raising the
            // version gives "ALTER TABLE User ADD COLUMN age INTEGER".
            if (newVersion > oldVersion) {
                for (Table table : tables) {
                    sqLiteDatabase.execSQL(table.getSql());
                    String tableName = table.getName();
                    List<FieldBean> columns = findMissingColumns(sqLiteDatabase, table.getTableName(), tableName);
                    for (FieldBean missColumn : columns) {
                        String fieldName = missColumn.getFieldName();
                        String fieldType = missColumn.getFieldType();
                        // Drops the trailing comma that getSqlType appends.
                        fieldType = fieldType.substring(0, fieldType.length() - 1);
                        sqLiteDatabase.execSQL(new StringBuffer("ALTER TABLE ")
                                .append(tableName)
                                .append(" ADD COLUMN ")
                                .append(fieldName)
                                .append(fieldType).toString());
                    }
                }
            }
        }
    }
}
