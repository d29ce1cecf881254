/*
 * Holds one registered table: the mapped class, its CREATE statement and its table name. DBManager
 * builds one per createTable call, and its helper reads the statement, the name and the class when
 * creating or upgrading the database.
 */
package cn.draritro.tools.db;

/**
 * 数据表对象，用于记录 bean 类及其数据库表名（默认为类名）的数据表对象
 */
public class Table {

    /**
     * 映射的 java 类，未给表名时以它的类名作为表名
     */
    private Class tableClass;
    /**
     * 创建该 bean 类数据库表的 sql 语句
     */
    private String sql;
    /**
     * 数据库表名
     */
    private String name;

    public Table(Class tableClass, String sql, String name) {
        this.tableClass = tableClass;
        this.sql = sql;
        this.name = name;
    }

    public String getSql() {
        return sql;
    }

    /**
     * Returns the mapped class, not the name; onUpgrade passes it to findMissingColumns.
     */
    public Class getTableName() {
        return tableClass;
    }

    public String getName() {
        return name;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public void setTableName(Class tableClass) {
        this.tableClass = tableClass;
    }

    @Override
    public String toString() {
        return "Table{" +
                "tableName=" + tableClass +
                ", sql='" + sql + '\'' +
                '}';
    }
}
